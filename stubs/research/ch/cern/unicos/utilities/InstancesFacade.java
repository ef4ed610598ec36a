// Stand-in of the host's framework: writes the specs as plain text.
package research.ch.cern.unicos.utilities;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDTO;
import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDataDTO;
import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeInstanceDTO;
import research.ch.cern.unicos.utilities.specs.CouldNotSaveSpecsException;

/** Holds the extracted device types and writes them, with their instances and attributes, to the specs file. */
public class InstancesFacade implements IInstancesFacade {
   private final DeviceTypeDataDTO deviceTypes;
   private final String specsPath;

   public InstancesFacade(DeviceTypeDataDTO deviceTypes, String specsPath) {
      this.deviceTypes = deviceTypes;
      this.specsPath = specsPath;
   }

   @Override
   public void saveInstances() throws CouldNotSaveSpecsException {
      StringBuilder text = new StringBuilder();
      for (DeviceTypeDTO deviceType : deviceTypes.getDeviceTypes()) {
         text.append("Device type: ").append(deviceType.getName()).append('\n');
         for (DeviceTypeInstanceDTO instance : deviceType.getInstances()) {
            text.append("  Instance: ").append(instance.getName()).append('\n');
            instance.getAttributes().forEach((name, value) -> text.append("    ").append(name).append(" = ").append(value).append('\n'));
         }
      }
      try {
         Files.writeString(Path.of(specsPath), text);
      } catch (IOException e) {
         throw new CouldNotSaveSpecsException("Could not save " + specsPath + ": " + e);
      }
   }

   @Override
   public String getSpecsPath() {
      return specsPath;
   }
}
