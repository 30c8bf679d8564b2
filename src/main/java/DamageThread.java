import javax.swing.JLabel;

//class creates a thread that deals the current boss damage to the player every two seconds
public class DamageThread extends Thread{

    private Actor player;
    private JLabel playerInfo;
    /**
     * It is written from another thread while run loops, and volatile makes the loop read the
     * newest value.
     */
    private volatile int bossDmg;

    //no boss damage is dealt until a boss damage is set
    DamageThread(Actor newPlayer, JLabel newInfo){
        player = newPlayer;
        playerInfo = newInfo;
        bossDmg = 0;
    }

    //sets the damage dealt every two seconds, 0 when no boss is fought
    void setBossDmg(int newDmg){
        bossDmg = newDmg;
    }

    //loops until interrupted, taking the boss damage off the player and writing the player info
    @Override
    public void run(){
        try{
            while(!(Thread.interrupted())){
                // Sleeps first, so the first hit comes two seconds after start.
                Thread.sleep(2000);
                // Negated because setHealth adds, and a boss damage of 0 leaves the health as is.
                player.setHealth(-bossDmg);
                playerInfo.setText("Player Heath: " + player.getHealth() + " Player Damage: " + player.getDmg());
            }
        }
        catch(InterruptedException e){
            System.out.println("The damage thread was stopped, bosses will not attack");
        }
    }
}
