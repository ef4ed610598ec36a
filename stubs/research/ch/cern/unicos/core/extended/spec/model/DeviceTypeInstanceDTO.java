// Stand-in of the host's framework.
package research.ch.cern.unicos.core.extended.spec.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** A device instance with its attribute values, in the order added. */
public class DeviceTypeInstanceDTO {
   private String name;
   private final Map<String, String> attributes = new LinkedHashMap<>();

   public void setName(String name) {
      this.name = name;
   }

   public void addAttribute(String attributeName, String value) {
      attributes.put(attributeName, value);
   }

   public String getName() {
      return name;
   }

   public Map<String, String> getAttributes() {
      return attributes;
   }
}
