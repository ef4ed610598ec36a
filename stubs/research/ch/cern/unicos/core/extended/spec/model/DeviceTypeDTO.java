// Stand-in of the host's framework.
package research.ch.cern.unicos.core.extended.spec.model;

import java.util.ArrayList;
import java.util.List;

/** A device type with its instances. */
public class DeviceTypeDTO {
   private final String name;
   private final List<DeviceTypeInstanceDTO> instances = new ArrayList<>();

   public DeviceTypeDTO(String name) {
      this.name = name;
   }

   public void addInstance(DeviceTypeInstanceDTO instance) {
      instances.add(instance);
   }

   public String getName() {
      return name;
   }

   public List<DeviceTypeInstanceDTO> getInstances() {
      return instances;
   }
}
