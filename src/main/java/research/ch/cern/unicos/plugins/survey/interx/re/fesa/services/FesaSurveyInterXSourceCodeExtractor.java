package research.ch.cern.unicos.plugins.survey.interx.re.fesa.services;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.inject.Named;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDTO;
import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDataDTO;
import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeInstanceDTO;
import research.ch.cern.unicos.reverseengineering.plugin.frontend.FesaSourceCodeExtractorBase;

/**
 * Service in charge of extracting the device instances declared in FESA files.
 */
@Named
public class FesaSurveyInterXSourceCodeExtractor extends FesaSourceCodeExtractorBase {
   /** The node name with the specific data we are looking for */
   private final String instanceNodeName = "none-LHC-device-instance";
   /** The name of the device data type in the FESA files */
   private final String deviceTypeName = "global-data";
   /** The device type attribute name. */
   private final String attributeValueName = "initial-value";

   /**
    * Extracts the device instances declared in the file, grouped under the device type of the file.
    * 
    * @param file The file to extract the device data from.
    * @return The data from the file in organized in device types.
    * @throws FileNotFoundException raised when file not found.
    * @throws XMLStreamException raised when XML stream is not appropriate.
    */
   @Override
   protected DeviceTypeDataDTO extractDevicesFromFile(String file) throws FileNotFoundException, XMLStreamException {

      // The file is read twice. The first pass only finds the device type name, and the second
      // opens a new stream to collect the instances under that name.
      String deviceName = extractDeviceName(file);
      return extractDeviceInstances(file, deviceName);
   }

   /**
    * Collects the device instances from a file under the given device type.
    * 
    * @param file The file to extract the device data from.
    * @param deviceName The device type name.
    * @return The data from the file in organized in device types.
    * @throws XMLStreamException in case stream could not be read.
    * @throws FileNotFoundException in case there is no file to read.
    */
   private DeviceTypeDataDTO extractDeviceInstances(String file, String deviceName) throws XMLStreamException, FileNotFoundException {
      DeviceTypeDataDTO dataFromFile = new DeviceTypeDataDTO();
      DeviceTypeDTO deviceInstances = new DeviceTypeDTO(deviceName);

      FileInputStream input = new FileInputStream(file);
      try (input) {
         XMLStreamReader reader = xmlInputFactory.createXMLStreamReader(input, "UTF-8");
         // The root element's local name bounds both loops, so the scan never reads past the end of
         // the document's top-level node.
         reader.nextTag();
         String topLevelTag = reader.getName().getLocalPart();

         while (reader.hasNext() && notEndOfNodeDeclaration(reader, topLevelTag)) {
            jumpToInsideNodeWithName(reader, instanceNodeName, topLevelTag);

            // The jump can stop at the end tag of the top-level element without finding another
            // instance node, so the reader is checked again before reading the "name" attribute.
            if (notEndOfNodeDeclaration(reader, topLevelTag)) {
               String instanceName = reader.getAttributeValue("", "name");

               // the original name is of format XXX.YYYY; only the part after the first dot is kept
               instanceName = instanceName.substring(instanceName.indexOf(".") + 1);
               DeviceTypeInstanceDTO instanceData = new DeviceTypeInstanceDTO();
               instanceData.setName(instanceName);

               fillInstanceAttributes(reader, instanceData);
               deviceInstances.addInstance(instanceData);
            }
         }
         dataFromFile.addDeviceType(deviceInstances);
         reader.close();
         return dataFromFile;
      } catch (IOException e) {
         throw new XMLStreamException(e);
      }
   }
   
   /**
    * Collects the device instance attributes value's together with the attribute names that they belong to.
    * 
    * @param reader The FESA stream reader.
    * @param instanceData The device instance.
    * @throws XMLStreamException in case the stream could not be read.
    */
   private void fillInstanceAttributes(XMLStreamReader reader, DeviceTypeInstanceDTO instanceData) throws XMLStreamException {
      // This steps into the first child of the instance element. The loop below runs until the
      // reader reaches the instance's end tag.
      reader.nextTag();
      while (notEndOfNodeDeclaration(reader, instanceNodeName)) {
         jumpToInsideNode(reader, instanceNodeName);

         if (notEndOfNodeDeclaration(reader, instanceNodeName)) {
            // The attribute name is the child element's local name, not an XML attribute.
            String attributeName = reader.getLocalName();
            String attributeValue = reader.getAttributeValue("", attributeValueName);
            // Child elements without an initial-value attribute are skipped, so an instance can
            // end up with fewer attributes than it has child elements.
            if (attributeValue != null) {
               instanceData.addAttribute(attributeName, attributeValue);
            }
            // move past the current attribute element
            reader.next();
         }
      }
   }
   
   /**
    * Extracts the value of the key global-data present on the first level of the node with all the global data
    * 
    * @param file The file to extract the Device name from.
    * @return The device name.
    * @throws FileNotFoundException in case there is no file to read.
    * @throws XMLStreamException in case the stream could not be read.
    */
   private String extractDeviceName(String file) throws XMLStreamException, FileNotFoundException {
      FileInputStream input = new FileInputStream(file);
      try (input) {
         XMLStreamReader reader = xmlInputFactory.createXMLStreamReader(input, "UTF-8");
      
         reader.nextTag();
         String topLevelTag = reader.getName().getLocalPart();
         jumpToInsideNodeWithName(reader, deviceTypeName, topLevelTag);
         // The device name is the text of the first child element inside global-data. getElementText
         // needs that child to hold text only.
         reader.nextTag();
         String deviceName = reader.getElementText();
         // This reader belongs to the first pass only, so it is closed before the second pass opens
         // the file again.
         reader.close();
         return deviceName;
      } catch (IOException e) {
         throw new XMLStreamException(e);
      }
   }
   
}
