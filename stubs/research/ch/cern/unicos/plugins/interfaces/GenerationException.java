// Stand-in of the host's framework.
package research.ch.cern.unicos.plugins.interfaces;

/** Raised when a plugin can't generate. */
public class GenerationException extends Exception {
   public GenerationException(String message) {
      super(message);
   }
}
