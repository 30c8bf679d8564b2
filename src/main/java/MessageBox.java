import javax.swing.JFrame;
import javax.swing.JOptionPane;

//class that holds a message and shows it to the player in a dialog
public class MessageBox {

    private String message;

    MessageBox(String newMessage){
        message = newMessage;
    }

    //changes the message shown the next time the box is started
    void setMessage(String newMessage){
        message = newMessage;
    }

    //shows the message over the frame and returns when the player closes it
    void startMessageBox(JFrame mainUI){
        // The dialog is modal, so the calling thread waits here until the player closes it.
        JOptionPane.showMessageDialog(mainUI, message);
    }
}
