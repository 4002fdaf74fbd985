// Stand-in for Fabric API's data generator (no data is generated here).
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
