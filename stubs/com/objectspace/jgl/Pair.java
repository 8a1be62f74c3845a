// Replacement for ObjectSpace JGL's Pair, written from this project's callers: two objects.
package com.objectspace.jgl;

public class Pair {
  public Object first;
  public Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
