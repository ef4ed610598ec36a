// Stand-in of the host's framework.
package research.ch.cern.unicos.reverseengineering.plugin;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;

import research.ch.cern.unicos.plugins.interfaces.GenerationException;

/** Base of the reverse engineering plugins that the host runs on the application's parameters file. */
public abstract class AReverseEngineeringPlugin {
   private String parametersFile;
   private Document parameters;

   /** Loads the Spring context found at this classpath path and returns its bean of this class. */
   protected static Object loadSpringAppContext(Class<?> pluginClass, String appContext) {
      return new ClassPathXmlApplicationContext(appContext).getBean(pluginClass);
   }

   /** The host's entry: runs the plugin on the application's parameters file. */
   public void start(String parametersFile) throws GenerationException {
      this.parametersFile = parametersFile;
      initializePlugin();
      generate();
   }

   /** Reads the parameters file that the host gave; the flag is the host's and unused here. */
   protected void initialize(boolean flag) throws GenerationException {
      try {
         parameters = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(parametersFile));
      } catch (Exception e) {
         throw new GenerationException("Could not read the parameters file " + parametersFile + ": " + e.getMessage());
      }
   }

   /** The value of this plugin's parameter, or an empty string when it has none. */
   public String getPluginParameter(String name) throws GenerationException {
      try {
         return XPathFactory.newInstance().newXPath().evaluate(getPluginXPath() + "/*[name='" + name + "']/value", parameters).trim();
      } catch (XPathExpressionException e) {
         throw new GenerationException(e.getMessage());
      }
   }

   /** Shows the progress, as the host's progress bar would. */
   protected void setGenerationPercentage(double percentage) {
      System.out.println(getId() + " progress: " + percentage + "%");
   }

   protected abstract void initializePlugin();

   protected abstract void generate() throws GenerationException;

   protected abstract String getPluginXPath();

   public abstract String getId();
}
