// Stand-in for Fabric API's FabricDataGenerator: no data generation runs here.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
