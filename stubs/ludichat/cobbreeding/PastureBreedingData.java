// Stand-in for Cobbreeding's PastureBreedingData: breeding data per pasture position, read by reflection.
package ludichat.cobbreeding;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;

public class PastureBreedingData {
    public static final Map<class_2338, PastureBreedingData> registry = new ConcurrentHashMap<>();

    private int requiredTicks;

    public PastureBreedingData(int requiredTicks) {
        this.requiredTicks = requiredTicks;
    }

    public int getRequiredTicks() {
        return requiredTicks;
    }

    public void setRequiredTicks(int requiredTicks) {
        this.requiredTicks = requiredTicks;
    }
}
