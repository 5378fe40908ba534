package plugin.siren.Utils.Config;

import com.hypixel.hytale.codec.builder.BuilderCodec;

/** SKELETON: to be written. */
public class CelestialConfig {
    public static final BuilderCodec<CelestialConfig> CODEC = BuilderCodec.builder(CelestialConfig.class, CelestialConfig::new).build();
}
