/*
 * Client entry point that loads the saved spoof settings first and then registers the panel key
 * binding, so the panel starts from the persisted state, and finally logs a ready message.
 */
package dev.q3c.cordspoofer.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class CordSpooferClient implements ClientModInitializer {

    /**
     * Public so other classes can log under the same "cordspoofer" name.
     */
    public static final Logger LOG = LoggerFactory.getLogger("cordspoofer");

    @Override
    public void onInitializeClient() {
        SpooferConfig.load();
        Keybinds.register();
        LOG.info("cord spoofer ready - press ] to open the panel");
    }
}
