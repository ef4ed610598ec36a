/*
 * Runs the whole plugin through `getPluginManager().start` on a private copy of
 * `sample/parameters.xml`, with its FESA folder and specs path rewritten. One case checks the
 * exact text written to the specs file. The other checks that a missing folder ends in a
 * `GenerationException` naming `FesaFolder`, with no specs file left behind.
 */
package research.ch.cern.unicos.plugins.survey.interx.re.fesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import research.ch.cern.unicos.plugins.interfaces.GenerationException;

public class FesaSurveyInterXReverseEngineeringTest {
   /**
    * A new folder is made for each test and removed afterwards, so a specs file written by one
    * test can't be seen by the other.
    */
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   /** The sample's parameters file, naming this FESA folder and specs file. */
   private String parameters(String fesaFolder, File specs) throws Exception {
      // Plain text replacement of every occurrence, so the sample must hold these exact strings;
      // if one is absent, the run silently uses the sample's own path.
      String text = Files.readString(Path.of("sample/parameters.xml")).replace("sample/fesa", fesaFolder).replace("target/specs.txt", specs.getPath());
      return Files.writeString(temp.getRoot().toPath().resolve("parameters.xml"), text).toString();
   }

   @Test
   public void writesTheSpecsOfEachFesaFileOfTheFolder() throws Exception {
      File specs = new File(temp.getRoot(), "specs.txt");

      FesaSurveyInterXReverseEngineering.getPluginManager().start(parameters("sample/fesa", specs));

      // PowerConverter comes before Valve, and RPA.02 has no attribute lines, so this text depends
      // on the order in which files are read and on empty instances still being written.
      assertEquals("Device type: PowerConverter\n  Instance: RPA.01\n    current = 12.5\n    mode = STANDBY\n  Instance: RPA.02\n"
            + "Device type: Valve\n  Instance: V1\n    position = OPEN\n", Files.readString(specs.toPath()));
   }

   @Test
   public void stopsOnAFolderThatDoesNotExistAndWritesNoSpecs() throws Exception {
      File specs = new File(temp.getRoot(), "specs.txt");
      try {
         FesaSurveyInterXReverseEngineering.getPluginManager().start(parameters("no/such/folder", specs));
         // The `AssertionError` from `fail()` is not a `GenerationException`, so it escapes the
         // catch below and fails the test when `start` returns normally.
         fail();
      } catch (GenerationException e) {
         assertTrue(e.getMessage().contains("FesaFolder"));
      }
      assertFalse(specs.exists());
   }
}
