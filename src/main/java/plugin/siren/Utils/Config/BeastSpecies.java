package plugin.siren.Utils.Config;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;

/** One beast species of the Secret Realm config: the NPC role it spawns and the realm it belongs to. */
public class BeastSpecies {

    public static final BuilderCodec<BeastSpecies> CODEC = BuilderCodec.builder(BeastSpecies.class, () -> new BeastSpecies("", 0))
            .append(new KeyedCodec<>("Role-Id", Codec.STRING), (s, v) -> s.roleId = v, s -> s.roleId).add()
            .append(new KeyedCodec<>("Min-Realm", Codec.INTEGER), (s, v) -> s.minRealm = v, s -> s.minRealm).add()
            .build();

    private String roleId;
    private int minRealm;

    public BeastSpecies(String roleId, int minRealm) {
        this.roleId = roleId;
        this.minRealm = minRealm;
    }

    public String getRoleId() { return roleId; }

    /** Realm ordinal of the species. */
    public int getMinRealm() { return minRealm; }
}
