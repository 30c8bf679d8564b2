import javax.swing.JFrame;
import javax.swing.JOptionPane;

//class that shows the certificate for beating all five bosses
public class EndCertificate {

    private Actor player;
    private JFrame mainUI;

    EndCertificate(Actor newPlayer, JFrame newMainUI){
        player = newPlayer;
        mainUI = newMainUI;
    }

    //shows the certificate and returns the first boss if the player goes on, else ends the game
    int startEndCert(){
        int answer = JOptionPane.showConfirmDialog(mainUI, "This certifies that " + player.getName() + " has solved all five 3D printer problems!\nKeep playing? Every boss comes back with double damage.", "Certificate of Completion", JOptionPane.YES_NO_OPTION);
        // Any answer but Yes, closing the dialog included, ends the program here.
        if(answer != JOptionPane.YES_OPTION){
            System.exit(0);
        }
        // Reached only after Yes, and the value is always 1.
        return 1;
    }
}
