// Example of the norbezo.tools buttons that the program itself does not use. Run it against the
// built classes: java -cp target/classes examples/ToolsExample.java
import norbezo.tools.IPArrowItemPainter;
import norbezo.tools.IPBaseButton;
import norbezo.tools.IPButton;
import norbezo.tools.IPButtonGroup;
import norbezo.tools.IPImageLoader;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ToolsExample {
  public static void main(String[] args) {
    Frame frame = new Frame("norbezo.tools example");
    frame.setLayout(new FlowLayout());
    // One listener, shared by all six buttons in the loop below, prints each button's action
    // command.
    ActionListener print = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        System.out.println("action: " + e.getActionCommand());
      }
    };
    IPButton label = new IPButton("Label");
    label.setActionCommand("label");
    // The image is looked up as a resource beside the class named by the second argument, the same
    // way IPImageBlob loads its images.
    IPButton both = new IPButton("Image", IPImageLoader.loadFromResource("images/v_const.gif",
        "norbezo.awlcalc.mod5.MainWindow"));
    both.setActionCommand("image and label");
    IPButtonGroup group = new IPButtonGroup();
    // The "group:" prefix tells the group's listener output apart from the per-button print
    // listener.
    group.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        System.out.println("group: " + e.getActionCommand());
      }
    });
    IPButton one = new IPButton("One");
    one.setActionCommand("one");
    // Both buttons join one group, whose setCurrent keeps only the current member down.
    one.setGroup(group);
    IPButton two = new IPButton("Two");
    two.setActionCommand("two");
    two.setGroup(group);
    // A button with no label, drawn entirely by its arrow item painter.
    IPBaseButton repeat = new IPBaseButton();
    repeat.setItemPainter(new IPArrowItemPainter(IPArrowItemPainter.UP));
    repeat.setAutoRepeat(true);
    repeat.setActionCommand("repeat");
    IPBaseButton disabled = new IPBaseButton();
    disabled.setItemPainter(new IPArrowItemPainter(IPArrowItemPainter.RIGHT));
    disabled.setActionCommand("disabled");
    // Still given the print listener in the loop, so it shows how a disabled button behaves.
    disabled.setEnabled(false);
    // IPButton is assignable to IPBaseButton, so one array and loop register the listener and add
    // all six buttons to the flow layout.
    IPBaseButton[] all = {label, both, one, two, repeat, disabled};
    for (int i = 0; i < all.length; i++) {
      all[i].addActionListener(print);
      frame.add(all[i]);
    }
    // Closing the window ends the whole JVM.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    // pack sizes the frame to the buttons' preferred sizes before it is shown.
    frame.pack();
    frame.setVisible(true);
  }
}
