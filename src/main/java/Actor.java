import java.net.URL;

//class that holds the name, image, health, damage and points of the player or of a boss
public class Actor {

    private String name;
    private String imageLoc;
    private double health;
    private int dmg;
    private double ppc;
    private double curPoints;
    private double totalPoints;

    //constructor that sets the starting information, one print is worth half a point
    Actor(String newName, String newImageLoc, double newHealth, int newDmg){
        name = newName;
        imageLoc = newImageLoc;
        health = newHealth;
        dmg = newDmg;
        ppc = 0.5;
        curPoints = 0;
        totalPoints = 0;
    }

    //name of the player or the boss
    String getName(){
        return name;
    }

    void setName(String newName){
        name = newName;
    }

    //returns the location of the image on the classpath
    URL getImageLoc(){
        // getResource looks the path up beside this class unless it starts with a slash, and gives
        // null when nothing is found.
        return getClass().getResource(imageLoc);
    }

    //health left
    double getHealth(){
        return health;
    }

    //adds the amount to the current health, a negative amount takes health off
    void setHealth(double amount){
        // Pass a change, not a new value: 5 adds five health and -1 takes one off.
        health += amount;
    }

    //damage dealt with each hit
    int getDmg(){
        return dmg;
    }

    void setDmg(int newDmg){
        dmg = newDmg;
    }

    //points gained for each print
    double getPPC(){
        return ppc;
    }

    void setPPC(double newPPC){
        ppc = newPPC;
    }

    //adds the points to the available points and to the total points earned
    void setCurPoints(double points){
        curPoints += points;
        // Both grow together and spending lowers only curPoints, so with positive amounts
        // totalPoints stays at least curPoints.
        totalPoints += points;
    }

    //points available to spend
    double getCurPoints(){
        return curPoints;
    }

    //all points earned, spent or not
    double getTotalPoints(){
        return totalPoints;
    }

    //takes the cost off the available points only, the total points earned stay
    void spendPoints(double cost){
        // Callers check the cost against curPoints first, as UpgradeBox does.
        curPoints -= cost;
    }

    //sets the available points back to 0
    void resetCurPoints(){
        curPoints = 0;
    }
}
