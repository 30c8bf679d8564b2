import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JLabel;

//class creates a thread that shows the splash text on the screen for a short time whenever a splash is started
public class Splash extends Thread{

	private final AtomicBoolean on = new AtomicBoolean();
	private JLabel splashLabel;
	
    Splash(JLabel newSplashLabel){
    	on.set(false);
    	splashLabel = newSplashLabel;
    }
    
    //sets on to true
    void startSplash() {
    	on.set(true);
    }
	
	//loops until interrupted, displaying the splash for a short period of time whenever it is switched on
	@Override
    public void run(){
    	try{
    		while(!(Thread.interrupted())){
				// Shows the label only if a splash was requested and clears the request in the same
				// step, so each request shows it once and none made meanwhile is lost.
				splashLabel.setVisible(on.getAndSet(false));
				Thread.sleep(1000);
				// Always hides the label, since on was just cleared, unless a new request came in
				// during the sleep.
				splashLabel.setVisible(on.get());
    		}
    	}
    	catch(InterruptedException e){
    		System.out.println("There was an error with slpash thread, it will not run");
    	}
    	finally{
    		//hides the label when the thread stops, even in the middle of a splash
    		splashLabel.setVisible(false);
    	}
    }
	
}
