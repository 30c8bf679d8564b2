import javax.swing.JFrame;
import javax.swing.JOptionPane;

//class that ends the game when the player's health runs out
public class GameOver {

    private JFrame mainUI;

    GameOver(JFrame newMainUI){
        mainUI = newMainUI;
    }

    //shows the game over message, then ends the program, which closes the window
    void startGameOver(){
        JOptionPane.showMessageDialog(mainUI, "Your printer has taken too much damage!\nThe game is over.", "Game Over", JOptionPane.ERROR_MESSAGE);
        // The dialog is modal, so the program ends only after the player presses OK.
        System.exit(0);
    }
}
