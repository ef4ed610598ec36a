// Stand-in of the host's framework.
package research.ch.cern.unicos.core.extended.spec.model;

import java.util.ArrayList;
import java.util.List;

/** The device types extracted from FESA files. */
public class DeviceTypeDataDTO {
   private final List<DeviceTypeDTO> deviceTypes = new ArrayList<>();

   public void addDeviceType(DeviceTypeDTO deviceType) {
      deviceTypes.add(deviceType);
   }

   public List<DeviceTypeDTO> getDeviceTypes() {
      return deviceTypes;
   }
}
