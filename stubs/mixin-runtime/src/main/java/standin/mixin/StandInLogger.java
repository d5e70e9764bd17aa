// Stand-in for the mod loader's logging of Mixin (a loader routes Mixin's ILogger into its own log):
// WARN and worse go to stderr; everything with -Dstandin.mixin.verbose=true.
package standin.mixin;

import org.spongepowered.asm.logging.*;

public class StandInLogger extends LoggerAdapterAbstract {
    private static final boolean VERBOSE = Boolean.getBoolean("standin.mixin.verbose");

    public StandInLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "Stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage formatted = new FormattedMessage(message, params);
        log(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.ordinal() > Level.WARN.ordinal() && !VERBOSE) {
            return;
        }
        System.err.println("[" + getId() + "/" + level + "] " + message);
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.DEBUG, "Throwing " + t, t);
        return t;
    }
}
