/*
 * Wraps the persisted list of Secret Realm sites so a BuilderCodec can read and write it as the
 * Realms array.
 */
package plugin.siren.Utils.Realm;

import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.codec.codecs.array.ArrayCodec;

/** The persisted Secret Realm catalogue: the {@code Realms} array of tracked sites. */
public class SecretRealmsData {

    public static final BuilderCodec<SecretRealmsData> CODEC = BuilderCodec.builder(SecretRealmsData.class, SecretRealmsData::new)
            .append(new KeyedCodec<>("Realms", new ArrayCodec<>(SecretRealmSite.CODEC, SecretRealmSite[]::new)),
                    (data, value) -> data.realms = value, data -> data.realms).add()
            .build();

    /**
     * Starts empty rather than null; getRealms returns this array itself and setRealms replaces it
     * whole.
     */
    private SecretRealmSite[] realms = new SecretRealmSite[0];

    public SecretRealmSite[] getRealms() { return realms; }
    public void setRealms(SecretRealmSite[] realms) { this.realms = realms; }
}
