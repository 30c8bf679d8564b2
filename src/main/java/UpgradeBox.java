import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

//class that creates the upgrade panel where the player spends available points on upgrades
public class UpgradeBox extends JDialog{

    private Actor player;

    //constructor that adds one button for each upgrade
    UpgradeBox(JFrame mainUI, Actor newPlayer){
        // This constructor makes a modeless dialog, so the main window still takes prints while
        // the panel is open.
        super(mainUI, "Upgrades");
        player = newPlayer;
        // 0 rows puts the buttons one per row in a single column.
        setLayout(new GridLayout(0, 1));
        addUpgrade("+0.5 Points Per Print", 5, () -> player.setPPC(player.getPPC() + 0.5));
        addUpgrade("+1 Damage", 5, () -> player.setDmg(player.getDmg() + 1));
        addUpgrade("+5 Health", 5, () -> player.setHealth(5));
        // Called after the buttons are added so the dialog fits all three.
        pack();
    }

    //shows or hides the panel over the main window
    void setUpVis(boolean on){
        setVisible(on);
    }

    //adds a button that takes the cost off the available points and upgrades, or tells the player the points are too few
    private void addUpgrade(String text, int cost, Runnable upgrade){
        JButton upgradeButton = new JButton(text + " (Cost: " + cost + " Points)");
        upgradeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Equal points are enough, so 5.0 available buys a cost of 5.
                if(player.getCurPoints() < cost){
                    JOptionPane.showMessageDialog(UpgradeBox.this, "You do not have enough points for this upgrade", "Upgrades", JOptionPane.WARNING_MESSAGE);
                }
                else{
                    // The cost is spent before the upgrade runs, and the total earned stays.
                    player.spendPoints(cost);
                    upgrade.run();
                }
            }
        });
        add(upgradeButton);
    }
}
