import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.awt.Window;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

//plays the game started by MainMenu.main, clicking its buttons and answering its dialogs as a player does
public class MainMenuTest {

    /**
     * The order must match the order the game brings the bosses, since the warnings are checked by
     * index.
     */
    private static final String[] BOSSES = {"Bed Not Leveled", "Clogged Nozzle", "Failing Supports", "Incorrect Slicer Settings", "New Printer Release"};

    private JFrame mainUI;

    //hides every window and stops the game's threads, so that no earlier game acts in a later test
    @After
    public void stopGame() throws Exception {
        // Interrupting each DamageThread ends its loop, so no earlier game keeps taking health.
        for(Thread thread : Thread.getAllStackTraces().keySet()){
            if(thread instanceof DamageThread || thread instanceof Splash){
                thread.interrupt();
            }
        }
        EventQueue.invokeAndWait(() -> {
            // frame() and showingDialog() look only at showing windows, so they skip these.
            for(Window window : Window.getWindows()){
                window.setVisible(false);
            }
        });
    }

    //job 1: the window opens with its background, an empty or cancelled name is asked again, then the first tutorial message shows
    @Test
    public void startAsksForANameThenShowsTheTutorial() throws Exception {
        // main runs on its own thread because it waits in modal dialogs that this thread has to
        // answer.
        Thread game = new Thread(() -> MainMenu.main(new String[0]));
        game.start();
        // answer returns the dialog it closed, so the name prompt shows for the empty, cancelled
        // and filled-in answers and the tutorial comes fourth.
        assertTrue(answer("", "OK").contains("Please enter your name"));
        assertTrue(answer(null, "Cancel").contains("Please enter your name"));
        assertTrue(answer("Ann", "OK").contains("Please enter your name"));
        assertTrue(answer(null, "OK").contains("one 3D print equals half a point"));
        // The timeout keeps a main that never returns from hanging the test.
        game.join(5000);
        mainUI = frame();
        assertEquals(new Dimension(900, 900), mainUI.getSize());
        assertTrue(mainUI.getContentPane() instanceof BackgroundImage);
        // COMPLETE shows the image path was found and the image loaded.
        assertEquals(MediaTracker.COMPLETE, ((ImageIcon) printer().getIcon()).getImageLoadStatus());
        // The boss damage label is found by its text starting with "-".
        assertEquals(MediaTracker.COMPLETE, ((ImageIcon) label("-").getIcon()).getImageLoadStatus());
    }

    //job 2: each print adds half a point to the available and the total points
    @Test
    public void eachPrintAddsHalfAPoint() throws Exception {
        startGame();
        click(printer());
        click(printer());
        // Two prints at 0.5 give 1.0.
        assertEquals("Available Points: 1.0", label("Available").getText());
        // 1 point earned leaves 19, so the first boss comes at 20 total points.
        assertEquals("Points Until Next Boss: 19.0", label("Points Until").getText());
    }

    //job 3: the upgrades open at exactly 10 total points, the player info at 15
    @Test
    public void tutorialShowsUpgradesThenPlayerInfo() throws Exception {
        startGame();
        JButton upgrades = upgrades();
        JLabel playerInfo = label("Player Heath");
        assertFalse(upgrades.isVisible());
        assertTrue(clickToDialog("OK").contains("You can now purchase upgrades"));
        assertTrue(upgrades.isVisible());
        assertEquals("Available Points: 10.5", label("Available").getText());
        assertFalse(playerInfo.isVisible());
        assertTrue(clickToDialog("OK").contains("The first boss is about to appear"));
        assertTrue(playerInfo.isVisible());
    }

    //job 4: purchases take their cost off the available points only and raise the stats, a purchase without the points does nothing
    @Test
    public void upgradesSpendAvailablePoints() throws Exception {
        startGame();
        clickToDialog("OK");
        clickToDialog("OK");
        click(upgrades());
        // 15.5 available buys three upgrades at 5 for 15, leaving 0.5, so the fourth fails.
        for(String upgrade : new String[]{"Points Per Print", "Damage", "Health", "Damage"}){
            buy(upgrade);
        }
        // Closes the warning that the fourth purchase opened.
        assertTrue(answer(null, "OK").contains("You do not have enough points"));
        click(printer());
        // Points per print is now 1.0, so 0.5 + 1.0 = 1.5, and the total of 16.5 leaves 3.5 to 20.
        assertEquals("Available Points: 1.5", label("Available").getText());
        assertEquals("Points Until Next Boss: 3.5", label("Points Until").getText());
        // The damage thread writes this label only every two seconds, so the test waits. Health 10
        // + 5 = 15, damage 1 + 1 = 2.
        waitFor(() -> label("Player Heath").getText().equals("Player Heath: 15.0 Player Damage: 2"));
    }

    //job 5: the first boss hits for 1 every two seconds, loses the player's damage a click, and once beaten gives back the health
    @Test
    public void bossHitsBackUntilDefeated() throws Exception {
        startGame();
        clickToDialog("OK");
        clickToDialog("OK");
        // The third dialog is the boss warning, whose text starts with the boss name.
        assertTrue(clickToDialog("OK").startsWith(BOSSES[0]));
        assertEquals("Boss Name: " + BOSSES[0], label("Boss Name").getText());
        // Starting health 10 less one hit of 1.
        waitFor(() -> label("-").isVisible() && label("Player Heath").getText().startsWith("Player Heath: 9.0"));
        assertEquals("-1 Health", label("-").getText());
        click(printer());
        // A print hits the boss for the player's damage of 1: 10 - 1 = 9.
        assertEquals("Boss Health: 9.0", label("Boss Health").getText());
        assertTrue(clickToDialog("OK").contains("You were able to tram the bed"));
        waitFor(() -> label("Player Heath").getText().startsWith("Player Heath: 10.0"));
        click(printer());
        assertEquals("Points Until Next Boss: 29.5", label("Points Until").getText());
    }

    //job 6: when the health runs out the game over message shows and the program ends, the window's close button does nothing
    @Test
    public void gameEndsWhenHealthRunsOut() throws Exception {
        CountDownLatch exit = new CountDownLatch(1);
        // checkExit throws so System.exit cannot stop the test JVM, and the empty checkPermission
        // lets everything else through.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }
            public void checkExit(int status) {
                exit.countDown();
                throw new SecurityException("the program ended");
            }
        });
        try{
            startGame();
            assertEquals(JFrame.DO_NOTHING_ON_CLOSE, mainUI.getDefaultCloseOperation());
            clickToDialog("OK");
            clickToDialog("OK");
            clickToDialog("OK");
            // With no upgrades, 10 health at 1 every two seconds lasts about twenty seconds,
            // inside answer's thirty second wait.
            assertTrue(answer(null, "OK").contains("too much damage"));
            assertTrue(exit.await(5, TimeUnit.SECONDS));
        }
        finally{
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
    }

    //job 7: the certificate names the player, then the bosses come back with double damage, and every later round says so first
    @Test
    public void certificateThenBossesReturnStronger() throws Exception {
        startGame();
        clickToDialog("OK");
        clickToDialog("OK");
        beatBosses(0);
        click(upgrades());
        // Ten purchases cost 50 points and add 50 health.
        for(int i = 0; i < 10; i++){
            buy("Health");
        }
        // Prints through the last boss until the certificate shows, then keeps playing.
        assertTrue(clickToDialog("Yes").contains("This certifies that Ann"));
        assertTrue(answer(null, "OK").startsWith(BOSSES[0]));
        assertEquals("Boss Health: 100.0", label("Boss Health").getText());
        waitFor(() -> label("-").isVisible());
        // The first boss's damage doubled from 1.
        assertEquals("-2 Health", label("-").getText());
        clickToDialog("OK");
        beatBosses(1);
        assertTrue(clickToDialog("OK").contains("You have beaten all five bosses again!"));
        assertTrue(answer(null, "OK").startsWith(BOSSES[0]));
        assertEquals("Boss Health: 100.0", label("Boss Health").getText());
    }

    //starts the game, names the player Ann and closes the first tutorial message
    private void startGame() throws Exception {
        Thread game = new Thread(() -> MainMenu.main(new String[0]));
        game.start();
        answer("Ann", "OK");
        answer(null, "OK");
        game.join(5000);
        mainUI = frame();
    }

    //beats the bosses from the given index on, each named by its warning
    private void beatBosses(int first) throws Exception {
        for(int i = first; i < BOSSES.length; i++){
            assertTrue(clickToDialog("OK").startsWith(BOSSES[i]));
            clickToDialog("OK");
        }
    }

    private JFrame frame(){
        for(Frame frame : Frame.getFrames()){
            // isShowing skips frames an earlier test hid.
            if(frame.isShowing() && "Ender 3 Clicker Game".equals(frame.getTitle())){
                return (JFrame) frame;
            }
        }
        return null;
    }

    private JButton printer(){
        return find(mainUI, JButton.class, b -> b.getIcon() != null);
    }

    private JButton upgrades(){
        return find(mainUI, JButton.class, b -> "Upgrades".equals(b.getText()));
    }

    //presses the button of the upgrade on the open upgrade panel
    private static void buy(String upgrade) throws Exception {
        for(Window window : Window.getWindows()){
            if(window instanceof UpgradeBox && window.isShowing()){
                click(find((UpgradeBox) window, JButton.class, b -> b.getText().contains(upgrade)));
            }
        }
    }

    private JLabel label(String start){
        return find(mainUI, JLabel.class, l -> l.getText().startsWith(start));
    }

    //finds the first component of the type inside the container that passes the test
    private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test){
        for(Component child : container.getComponents()){
            if(type.isInstance(child) && test.test(type.cast(child))){
                return type.cast(child);
            }
            // The search goes depth first, so the first match in component order wins.
            T found = child instanceof Container ? find((Container) child, type, test) : null;
            if(found != null){
                return found;
            }
        }
        return null;
    }

    //clicks the button on the event thread and returns once the click is handled or has opened a dialog
    private static void click(JButton button) throws Exception {
        // invokeLater, not invokeAndWait, so a click that opens a modal dialog does not block this
        // thread, and doClick(0) skips the pressed delay.
        EventQueue.invokeLater(() -> button.doClick(0));
        // Returns once the queue reaches this task, which a modal dialog's own event loop also
        // runs.
        EventQueue.invokeAndWait(() -> {});
    }

    //prints until the game shows a dialog, then answers it with the button
    private String clickToDialog(String button) throws Exception {
        for(int i = 0; showingDialog() == null; i++){
            // Gives up after 5000 prints.
            assertTrue("no dialog came", i < 5000);
            click(printer());
        }
        return answer(null, button);
    }

    private static JDialog showingDialog(){
        for(Window window : Window.getWindows()){
            // Requiring a JOptionPane skips the upgrade panel, which is a JDialog too.
            if(window instanceof JDialog && window.isShowing() && find((JDialog) window, JOptionPane.class, p -> true) != null){
                return (JDialog) window;
            }
        }
        return null;
    }

    //waits for the game's dialog, types the input if there is one, presses the button, lets the game go on and returns the dialog's title and message
    private static String answer(String input, String button) throws Exception {
        // An array so the lambda can store the dialog it found.
        JDialog[] dialog = new JDialog[1];
        waitFor(() -> (dialog[0] = showingDialog()) != null);
        JOptionPane pane = find(dialog[0], JOptionPane.class, p -> true);
        EventQueue.invokeAndWait(() -> {
            if(input != null){
                find(pane, JTextField.class, f -> true).setText(input);
            }
            find(pane, JButton.class, b -> button.equals(b.getText())).doClick(0);
        });
        // Lets the events the press started run before returning.
        EventQueue.invokeAndWait(() -> {});
        return dialog[0].getTitle() + ": " + pane.getMessage();
    }

    //waits up to thirty seconds for the condition
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for(int i = 0; !condition.getAsBoolean(); i++){
            // 1500 tries of 20 ms give the thirty seconds.
            assertTrue("timed out", i < 1500);
            Thread.sleep(20);
        }
    }
}
