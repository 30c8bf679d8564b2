import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

//class that runs the main menu and controls game logic
public class MainMenu extends JFrame{

    //information for images and splash
    private final String PLAYER_IMAGE = "/app/All_Images/Ender3.jpg";
    private final String BOSS_ONE_IMAGE = "/app/All_Images/BedNotLevel.jpg";
    private final String BOSS_TWO_IMAGE = "/app/All_Images/CloggedNozzle.jpg";
    private final String BOSS_THREE_IMAGE = "/app/All_Images/SupportsFailing.jpg";
    private final String BOSS_FOUR_IMAGE = "/app/All_Images/WrongSlice.png";
    private final String BOSS_FIVE_IMAGE = "/app/All_Images/NewPrinter.jpg";
    private final String BACKGROUND_IMAGE_LOC = "/app/All_Images/MainBackground.jpg";
    private final String SPLASH_IMAGE_LOC = "/app/All_Images/splash.png";

    //game logic variables
    private int bossSelect;
    private double[] pointTillBoss;
    private boolean bossFight;
    private double tempHealth;
    private boolean endGameContent;
    private boolean tutorialOn;
    private boolean upgradeOn;
    private boolean playerInfoOn;

    private Actor[] allActors; // player,boss 1, boss 2, boss 3, boss4, boss 5
    private MessageBox[] defeatMessage;

    //constructor that sets array information
    MainMenu(){
        //game logic set here
        bossSelect = 1;
        // Threshold on total points for each boss, indexed by bossSelect-1; the fifth entry gates
        // the fifth boss and is reused each time the cycle restarts.
        pointTillBoss = new double[]{20,50,148,246,630};
        bossFight = false;
        tempHealth = 0;
        endGameContent = false;
        tutorialOn = true;
        upgradeOn = false;
        playerInfoOn = false;

        // Index 0 is always the player and indexes 1 to 5 are the bosses, so bossSelect indexes
        // bosses here directly without an offset.
        allActors = new Actor[6];
        allActors[0] = new Actor("Empty Name", PLAYER_IMAGE, 10, 1);
        allActors[1] = new Actor("Bed Not Leveled", BOSS_ONE_IMAGE, 10, 1);
        allActors[2] = new Actor("Clogged Nozzle", BOSS_TWO_IMAGE, 20, 2);
        allActors[3] = new Actor("Failing Supports", BOSS_THREE_IMAGE, 40, 3);
        allActors[4] = new Actor("Incorrect Slicer Settings", BOSS_FOUR_IMAGE, 60, 4);
        allActors[5] = new Actor("New Printer Release", BOSS_FIVE_IMAGE, 100, 5);

        // Indexed by bossSelect-1, so message 0 belongs to the boss at allActors[1].
        defeatMessage = new MessageBox[5];
        defeatMessage[0] = new MessageBox("You were able to tram the bed (leveling) using the four springs on the bottom.\nA BLtouch would greatly speed this process up. But both are needed for a smooth first layer.");
        defeatMessage[1] = new MessageBox("You have unclogged the nozzle!\nBe on the lookout for a nozzle that too close to the surface or slow extrusion rate, thats usually the cause.");
        defeatMessage[2] = new MessageBox("You have restarted the print but adding a brim support to help the structure stay planted on the bed surface.");
        defeatMessage[3] = new MessageBox("You have updated your slicer settings to the correct values.\nThese settings are very powerful but without practice can cause lots of problems.");
        defeatMessage[4] = new MessageBox("You have defeated the newest printer release!\nWith your knowledge of the mechanical structure and silcer settings any printer can be used effectivly.");
        
    }

    //method that leads player back to first boss at new increased stats
    public void endGameIfs(JFrame mainUI){
        // Runs as a loop reset only when bossSelect is 1; any other value shows the dialog, sets
        // it to 1 and recurses once to reach this branch.
        if(bossSelect == 1){
            //reset actor statistics
            for(int i = 1 ; i < 6 ; i++){
                // Boss health is rebuilt from the index, so boss 1 gets 100 and boss 5 gets 500,
                // while damage doubles on every cycle.
                allActors[i].setHealth(i*100);
                allActors[i].setDmg(2*allActors[i].getDmg());
                // Called once per boss in the loop, so the player's current points are reset five
                // times; once would have the same effect.
                allActors[0].resetCurPoints();
            }
        }
        else{
            JOptionPane.showMessageDialog(mainUI, "You have beaten all five bosses again!\nEverytime you continue all boss damage is doubled!\nGood Luck!", "Game Over", JOptionPane.INFORMATION_MESSAGE);
            bossSelect = 1;
            endGameIfs(mainUI);
        }
    }

    public void startMenu(){

        //creates the main UI frame
        JFrame mainUI = new JFrame("Ender 3 Clicker Game");
        mainUI.setPreferredSize(new Dimension(900, 900));
        mainUI.setContentPane(new BackgroundImage(BACKGROUND_IMAGE_LOC));
        // Closing the window does nothing, so the game can only end through the game over flow.
        mainUI.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mainUI.setLayout(new GridBagLayout());
        mainUI.setVisible(true);

        GridBagConstraints gbc = new GridBagConstraints();
        ImageIcon clickImage = new ImageIcon(allActors[0].getImageLoc());
        JButton clickButton = new JButton();
        clickButton.setIcon(clickImage);

        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.gridheight = 3;
        mainUI.add(clickButton, gbc);

        //info box that shows how much damage the boss dealt
        //hidden until the splash thread shows it
        ImageIcon splashImage = new ImageIcon(getClass().getResource(SPLASH_IMAGE_LOC));
        JLabel splash = new JLabel("-1 Health");
        splash.setIcon(splashImage);	
        splash.setOpaque(true);
        splash.setBackground(Color.WHITE);
        gbc.gridx = 0;
        gbc.gridy = 0;
        mainUI.add(splash, gbc);
        // Added while visible so the grid reserves its cell, then hidden until the splash thread
        // shows it.
        splash.setVisible(false);	
        
        //creates and starts splash thread
        Splash splashThread = new Splash(splash);
        splashThread.start();

        //box that shows the live health of the current boss
        JLabel bossHealth = new JLabel();
        bossHealth.setOpaque(true);
        bossHealth.setBackground(Color.WHITE);
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(bossHealth,gbc);

        //box that shows the live name of the current boss and the points until next boss
        JLabel bossName = new JLabel();
        bossName.setOpaque(true);
        bossName.setBackground(Color.WHITE);
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(bossName,gbc);

        //box that shows the live health amount of player as well as damage dealt
        JLabel playerInfo = new JLabel("Player Heath: " + allActors[0].getHealth() + " Player Damage: " + allActors[0].getDmg());
        playerInfo.setOpaque(true);
        playerInfo.setBackground(Color.WHITE);
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        mainUI.add(playerInfo,gbc);
        playerInfo.setVisible(playerInfoOn);
    
        //creates and starts the damage thread, passes the player info to thread
        DamageThread dmg = new DamageThread(allActors[0], playerInfo);
        dmg.start();

        GameOver gameOver = new GameOver(mainUI);

        //if player info changes splash triggers damage numbers, and if player dies game over menu starts
        playerInfo.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e){
                if (bossFight) {
                    // Shows the current boss damage, so it must read bossSelect before the defeat
                    // branch advances it.
                    splash.setText("-"+allActors[bossSelect].getDmg() + " Health");
                    splashThread.startSplash();
                }
                if(allActors[0].getHealth() <= 0){
                    gameOver.startGameOver();
                }
            }
        });

        //displays current points and points being accumulated in the bottom left corner
        JLabel currentPoints = new JLabel("Available Points: ");
        currentPoints.setOpaque(true);
        currentPoints.setBackground(Color.WHITE);
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        mainUI.add(currentPoints,gbc);

        //creates and enacts chain of events when an action is made on the clickButton (player)
        clickButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                // After the fifth boss bossSelect becomes 6, which would index past pointTillBoss
                // and allActors, so it must be pulled back before the lookups below.
                if(bossSelect > 5) {
                    //calls endgame certificate and accepts new boss number 
                    if(!endGameContent){
                        EndCertificate endCert = new EndCertificate(allActors[0],mainUI);
                        // The end certificate supplies the next boss number; endGameIfs then
                        // resets the cycle only if that number is 1.
                        bossSelect = endCert.startEndCert();
                        endGameContent = true;
                    }
                    endGameIfs(mainUI);
                }

                if(!bossFight){
                    allActors[0].setCurPoints(allActors[0].getPPC());
                    currentPoints.setText("Available Points: " + allActors[0].getCurPoints());
                    // Can go negative once total points pass the threshold, just before the fight
                    // starts below.
                    bossName.setText("Points Until Next Boss: " + (pointTillBoss[bossSelect-1] - allActors[0].getTotalPoints()));
                }
		
				//if total points exceeds the current boss total starts boss fight
                if(allActors[0].getTotalPoints() >= (pointTillBoss[bossSelect-1]) && !bossFight) {
                    // Saves the player's health at the start of the fight so it can be restored
                    // when the boss is defeated.
                    tempHealth = allActors[0].getHealth();
                    bossFight = true;
                    //pulls up dialog box
                    JOptionPane.showMessageDialog(mainUI, "An issue has appeared! Solve the problem before you take to much damage", allActors[bossSelect].getName(), JOptionPane.WARNING_MESSAGE);
                    ImageIcon bossImage = new ImageIcon(allActors[bossSelect].getImageLoc());
                    clickButton.setIcon(bossImage);
                    bossHealth.setText("Boss Health: " + allActors[bossSelect].getHealth());
                    bossName.setText("Boss Name: " + allActors[bossSelect].getName());
                    // Until this is set the damage thread applies whatever boss damage it last
                    // held, which is 0 after a win.
                    dmg.setBossDmg(allActors[bossSelect].getDmg());
                }
                
                else if(bossFight){
                    // setHealth is given a negative amount, so it appears to add to the current
                    // health rather than replace it.
                    allActors[bossSelect].setHealth(-allActors[0].getDmg());
                    bossHealth.setText("Boss Health: " + allActors[bossSelect].getHealth());
                    if(allActors[bossSelect].getHealth() <= 0){
                        // Stops boss damage before the blocking defeat message, so the player
                        // takes no more hits while it is open.
                        dmg.setBossDmg(0);
                        defeatMessage[bossSelect-1].startMessageBox(mainUI);
                        clickButton.setIcon(clickImage);
                        bossHealth.setText("");
                        bossName.setText("");
                        bossFight = false;
                        // Must come after defeatMessage[bossSelect-1] is used, since it moves the
                        // index on to the next boss.
                        bossSelect += 1;
                        // The argument is the health lost during the fight, fed to the same
                        // additive setter, so health returns to its value at fight start; for
                        // example 10 at the start and 7 now gives 3, and 7 plus 3 is 10.
                        allActors[0].setHealth(tempHealth - allActors[0].getHealth());
                    }
                }
            }
        });	
        
        //dialog asking for player name
        String playerName = "";
    	// Cancelling the dialog returns null, so the loop keeps asking until a non-empty name is
    	// entered.
    	while(playerName == null || playerName.isEmpty()){
            playerName = JOptionPane.showInputDialog(mainUI, "Please enter your name", "Welcome to Ender 3 Clicker Game", JOptionPane.QUESTION_MESSAGE);
        }
        allActors[0].setName(playerName);
    	
    	//creates the upgrade panel
		UpgradeBox upgradeBox = new UpgradeBox(mainUI,allActors[0]);
		//button to open the upgrade panel
		JButton upgradeButton = new JButton("Upgrades");
        gbc.gridx = 8;
        gbc.gridy = 6;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(upgradeButton,gbc);
        //when upgrade button is clicked, opens upgrade panel 
		upgradeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
    			upgradeBox.setUpVis(true);
            }
        });
		// Hidden until the tutorial reaches 10 total points.
		upgradeButton.setVisible(upgradeOn);

        //when user re opens window, update player info box
        mainUI.addWindowListener(new WindowAdapter() {
            // The damage thread updates health in the background, so this refreshes the box after
            // dialogs that took focus.
            public void windowActivated(WindowEvent e) {
                playerInfo.setText("Player Heath: " + allActors[0].getHealth() + " Player Damage: " + allActors[0].getDmg());
            }
        });

        //tutorial explaining how to play
        MessageBox tutorialMessage = new MessageBox("Your objective is to create 3D prints for points, one 3D print equals half a point,\ncreate your first print by clicking on the Ender 3 in the center of the screen,\nyour points are displayed in the bottom left corner");
        tutorialMessage.startMessageBox(mainUI);

        //adds action listener to activate when player clicks button and opens various messageboxes for tutorial
        clickButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(tutorialOn){
                    // An exact match, so it fires only if the total lands exactly on 10; the
                    // half-point step in the tutorial text allows that.
                    if(allActors[0].getTotalPoints() == 10){
                        tutorialMessage.setMessage("You can now purchase upgrades using the upgrade tab in the bottom right corner.\nEach upgrade will cost points");
                        upgradeOn = true;
                        upgradeButton.setVisible(upgradeOn);
                        tutorialMessage.startMessageBox(mainUI);
                    }
                    else if(allActors[0].getTotalPoints() >= 15){
                        tutorialMessage.setMessage("The first boss is about to appear, you must click on them to defeat the problem\nBeware you have your own health and\nbosses attack every two seconds. Good Luck!");
                        playerInfoOn = true;
                        playerInfo.setVisible(playerInfoOn);
                        tutorialOn = false;
                        tutorialMessage.startMessageBox(mainUI);
                    }
                }
            }
        });

        mainUI.pack();

    }

    //starts the game
    public static void main(String[] args){
        new MainMenu().startMenu();
    }

}
