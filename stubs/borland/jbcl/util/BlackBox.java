// Replacement for Borland JBCL's BlackBox marker interface, written from its one implementer.
package borland.jbcl.util;

public interface BlackBox {
}
