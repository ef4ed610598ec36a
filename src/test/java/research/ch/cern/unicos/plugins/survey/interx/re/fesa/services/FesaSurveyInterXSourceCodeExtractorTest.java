/*
 * Calls `extractDevices` directly on one sample FESA file and checks the device type, its
 * instances and their attribute values. It also compares counts of open file descriptors across a
 * second run to show the file is closed again.
 */
package research.ch.cern.unicos.plugins.survey.interx.re.fesa.services;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.Test;

import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDTO;
import research.ch.cern.unicos.core.extended.spec.model.DeviceTypeDataDTO;

public class FesaSurveyInterXSourceCodeExtractorTest {

   @Test
   public void extractsTheDeviceTypeAndItsInstancesWithTheirInitialValues() throws Exception {
      DeviceTypeDataDTO data = new FesaSurveyInterXSourceCodeExtractor().extractDevices(List.of("sample/fesa/power-converters.xml"));

      assertEquals(1, data.getDeviceTypes().size());
      DeviceTypeDTO deviceType = data.getDeviceTypes().get(0);
      // the text of global-data's first child
      assertEquals("PowerConverter", deviceType.getName());
      assertEquals(2, deviceType.getInstances().size());
      // the name keeps what follows its first dot; the child without initial-value is skipped
      assertEquals("RPA.01", deviceType.getInstances().get(0).getName());
      // Relies on the attribute map's `toString` format and on its keeping the order in which
      // attributes were added.
      assertEquals("{current=12.5, mode=STANDBY}", deviceType.getInstances().get(0).getAttributes().toString());
      // an instance with no children still counts
      assertEquals("RPA.02", deviceType.getInstances().get(1).getName());
      assertEquals(0, deviceType.getInstances().get(1).getAttributes().size());
   }

   @Test
   public void closesTheFileAfterBothPasses() throws Exception {
      List<String> files = List.of("sample/fesa/power-converters.xml");
      // The first run opens anything that stays open for the whole process, such as loaded classes
      // and factories, so that only what one extraction leaves open shows in the count.
      new FesaSurveyInterXSourceCodeExtractor().extractDevices(files);
      // Counts this process's descriptors through Linux's `/proc`; on other systems `list()`
      // returns null and this line throws.
      int openFiles = new File("/proc/self/fd").list().length;
      new FesaSurveyInterXSourceCodeExtractor().extractDevices(files);
      // One reader left unclosed by the second run would make this count one higher.
      assertEquals(openFiles, new File("/proc/self/fd").list().length);
   }
}
