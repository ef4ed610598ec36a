// Stand-in of the host's framework.
package research.ch.cern.unicos.utilities;

import research.ch.cern.unicos.utilities.specs.CouldNotSaveSpecsException;

/** The reversed specs, to be saved to a file. */
public interface IInstancesFacade {
   void saveInstances() throws CouldNotSaveSpecsException;

   String getSpecsPath();
}
