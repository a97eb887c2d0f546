package cloze;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import struttura.Cloze;

/**
 * The main class of the application.
 */
public class ClozeApp extends SingleFrameApplication {

    /**
     * Settings file, read from the working directory at start and written by the settings dialog.
     */
    static final String INI_FILE = "cloze.ini";
    /**
     * The cloze being edited.
     */
    public Cloze cloze;
    /**
     * The settings; "output" is the file type that Save writes, "txt" or "xml".
     */
    public Properties inidata;

    /**
     * At startup load the settings, create the empty cloze and show the main frame.
     */
    @Override
    protected void startup() {
        inidata = new Properties();
        File ini = new File(INI_FILE);
        if (ini.exists()) {
            // The stream is closed even when load fails.
            try (FileInputStream in = new FileInputStream(ini)) {
                inidata.load(in);
            } catch (IOException ex) {
                // A settings file that cannot be read is only logged. Startup goes on with
                // whatever was read, and defaults fill in the missing keys.
                Logger.getLogger(ClozeApp.class.getName()).log(Level.WARNING, null, ex);
            }
        }
        // The cloze keeps this output type for its whole life, so a later change in the settings
        // reaches only a cloze made afterwards.
        cloze = new Cloze(inidata.getProperty("output", "txt"));
        // The view is built last, once the cloze and the settings it reads exist.
        show(new ClozeView(this));
    }

    /**
     * A convenient static getter for the application instance.
     */
    public static ClozeApp getApplication() {
        return Application.getInstance(ClozeApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(ClozeApp.class, args);
    }
}
