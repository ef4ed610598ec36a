// Stand-in of the host's framework.
package research.ch.cern.unicos.reverseengineering.plugin.frontend;

import java.io.FileNotFoundException;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDataDTO;

/** Base of the services that extract the devices declared in FESA files. */
public abstract class FesaSourceCodeExtractorBase {
   /** Makes the readers of the FESA files. */
   protected XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();

   /** Extracts the device types of each file and gathers them. */
   public DeviceTypeDataDTO extractDevices(List<String> files) throws FileNotFoundException, XMLStreamException {
      DeviceTypeDataDTO devices = new DeviceTypeDataDTO();
      for (String file : files) {
         extractDevicesFromFile(file).getDeviceTypes().forEach(devices::addDeviceType);
      }
      return devices;
   }

   protected abstract DeviceTypeDataDTO extractDevicesFromFile(String file) throws FileNotFoundException, XMLStreamException;

   /** False only while the reader stands on the end tag of the element with this name. */
   protected boolean notEndOfNodeDeclaration(XMLStreamReader reader, String name) {
      return !(reader.isEndElement() && reader.getLocalName().equals(name));
   }

   /** Moves at least one event, to the next start tag with this name, or to the end tag of topLevelTag. */
   protected void jumpToInsideNodeWithName(XMLStreamReader reader, String name, String topLevelTag) throws XMLStreamException {
      do {
         reader.next();
      } while (!(reader.isStartElement() && reader.getLocalName().equals(name)) && notEndOfNodeDeclaration(reader, topLevelTag));
   }

   /** Stays on a start tag; else moves to the next start tag, or to the end tag of the element with this name. */
   protected void jumpToInsideNode(XMLStreamReader reader, String name) throws XMLStreamException {
      while (!reader.isStartElement() && notEndOfNodeDeclaration(reader, name)) {
         reader.next();
      }
   }
}
