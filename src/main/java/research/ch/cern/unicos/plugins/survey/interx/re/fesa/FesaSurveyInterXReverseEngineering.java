package research.ch.cern.unicos.plugins.survey.interx.re.fesa;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.core.extended.utils.IAppEventHandler;
import research.ch.cern.unicos.plugins.interfaces.GenerationException;
import research.ch.cern.unicos.reverseengineering.algorithm.GenericReverseEngineeringService;
import research.ch.cern.unicos.reverseengineering.algorithm.configuration.ReverseEngineeringConfiguration;
import research.ch.cern.unicos.reverseengineering.plugin.AReverseEngineeringPlugin;
import research.ch.cern.unicos.userreport.UserReportGenerator;
import research.ch.cern.unicos.utilities.IInstancesFacade;
import research.ch.cern.unicos.utilities.specs.CouldNotSaveSpecsException;

/**
 * Plugin that generates UNICOS specification file, using FesaSurveyInterX source code that exists in FESA XML files.
 */
@Named
public class FesaSurveyInterXReverseEngineering extends AReverseEngineeringPlugin {
   
   /** The id of this plugin. */
   public static final String PLUGIN_ID = "FesaSurveyInterXReverseEngineering";
   
   /** The xpath expression to read current plugin properties. */
   public static final String PLUGIN_XPATH = "/parameters/parameterList[name='TechnicalData']/*[name='PluginsList']/*[name='" + PLUGIN_ID + "']";
   
   /** The spring application context file path for this plugin. */
   public static final String APP_CONTEXT = "spring/fesa-survey-interx.xml";
   
   /** The singleton reference. */
   private static FesaSurveyInterXReverseEngineering plugin = null;
   
   /** The generic reverse engineering service. */
   @Inject
   private GenericReverseEngineeringService genericReverseEngineeringService;
   
   /** Error handler. */
   @Inject
   private IAppEventHandler errorHandler;
   
   /**
    * Private constructor to guarantee this is a singleton.
    */
   private FesaSurveyInterXReverseEngineering() {
   }
   
   /**
    * Gets the singleton instance.
    * 
    * @return the singleton reference
    */
   public static FesaSurveyInterXReverseEngineering getPluginManager() {
      // The first call loads the Spring context, which builds and injects the instance. Later
      // calls return that cached instance.
      if (plugin == null) {
         plugin = (FesaSurveyInterXReverseEngineering) loadSpringAppContext(FesaSurveyInterXReverseEngineering.class, APP_CONTEXT);
      }
      
      return plugin;
   }

   @Override
   protected void initializePlugin() {
      // Progress starts at 5 percent before generation.
      setGenerationPercentage(5.0);
   }

   @Override
   protected void generate() throws GenerationException {
      try {
         initialize(false);
         
         ReverseEngineeringConfiguration configuration = getConfiguration();
         
         // The plugin passes itself to the service, which builds the specs from the loaded
         // configuration.
         IInstancesFacade reversedSpecTemplate = genericReverseEngineeringService.createReversedSpecs(configuration, this);
         
         saveSpecs(reversedSpecTemplate);
      } catch (Exception e) {
         // Any failure, including a save failure, is reported to the user report first. It is then
         // rethrown as a GenerationException that carries only the message.
         errorHandler.handleError("Error while reverse engineering fesa survey interx: " + e.getMessage(), UserReportGenerator.type.PROGRAM);
         throw new GenerationException(e.getMessage());
      }
   }
   
   /**
    * Create the {@link ReverseEngineeringConfiguration} from the information provided by the plugin.
    * 
    * @return the reverse engineering configuration object for this plugin.
    * @throws GenerationException in case one of the parameters is not valid.
    */
   private ReverseEngineeringConfiguration getConfiguration() throws GenerationException {
      ReverseEngineeringConfiguration configuration = new ReverseEngineeringConfiguration();
      // This throws GenerationException when a plugin parameter is not valid, which stops
      // generation before any specs are built.
      configuration.loadPluginParameters(this);
      return configuration;
   }
   
   /**
    * Save the reversed specifications.
    * 
    * @param reversedSpec The specification template to store. 
    * @throws CouldNotSaveSpecsException in case the specification file could not be saved.
    */
   private void saveSpecs(IInstancesFacade reversedSpec) throws CouldNotSaveSpecsException {
      errorHandler.handleInfo("Saving specs file ...", UserReportGenerator.type.PROGRAM);
      // Progress jumps from the 5 set at initialization to 95 just before writing, so the reverse
      // engineering itself moves it between those values.
      setGenerationPercentage(95.0);
      reversedSpec.saveInstances();
      errorHandler.handleInfo("Specs file saved to: " + reversedSpec.getSpecsPath(), UserReportGenerator.type.PROGRAM);
   }

   @Override
   protected String getPluginXPath() {
      return PLUGIN_XPATH;
   }

   @Override
   public String getId() {
      return PLUGIN_ID;
   }

}
