// Stand-in of the host's framework.
package research.ch.cern.unicos.utilities.specs;

/** Raised when the specs file can't be written. */
public class CouldNotSaveSpecsException extends Exception {
   public CouldNotSaveSpecsException(String message) {
      super(message);
   }
}
