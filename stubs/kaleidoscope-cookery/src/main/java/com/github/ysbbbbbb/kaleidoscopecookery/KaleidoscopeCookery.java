// Stand-in for the outside cooking mod's main class: only the logger that the compat Helper calls.
package com.github.ysbbbbbb.kaleidoscopecookery;

import org.slf4j.*;

public class KaleidoscopeCookery {
    public static final Logger LOGGER = LoggerFactory.getLogger("kaleidoscope_cookery");
}
