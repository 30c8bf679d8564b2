import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

//class that creates a panel painting an image from the classpath over its whole area
public class BackgroundImage extends JPanel {

    private Image image;

    BackgroundImage(String loc){
        image = new ImageIcon(getClass().getResource(loc)).getImage();
    }

    //paints the image stretched over the panel
    @Override
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        // The panel's size stretches the image to fill it, and passing this repaints once loading
        // ends.
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
