/*
 * Runs libsvm prediction for every pair of test fold and stored model, writes each pair's
 * predictions to a results file and collects statistics into a spreadsheet. doInBackground counts
 * the folds, lists the models, reads C and gamma from each model's file name and calls predict,
 * which scores the fold's test file. The shared text list holds one row per pair: excel appends a
 * "#"-terminated cell to the row at the current index, and a new empty row starts after each pair.
 */
package svm.frames.Tasks;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;

import svm.auxiliar.StringUtils;
import svm.auxiliar.Time;
import svm.auxiliar.enums.Yes_No;
import svm.auxiliar.file.Excel;
import svm.auxiliar.file.Folders;
import svm.frames.Main;
import svm.libsvm.svm;
import svm.libsvm.svm_model;
import svm.libsvm.svm_node;
import svm.libsvm.svm_parameter;
import svm.libsvm.svm_print_interface;

/**
 * Essa classe realiza a rotina do programa para realizar a predição.
 */
public class Predict extends Task 
{
	/**
	 * Read through Yes_No.getValue and parsed to an int for each pair; only the result 1 turns on
	 * probability output.
	 */
	private String b;
	/**
	 * Used only in the name of the exported spreadsheet.
	 */
	private int k;
	
    private String modelFile;
    private String inputFile;
    private String type;
    private String kernel;
    private String outputFile;
    private JTextArea jTextArea;
    private Main window;
    private ArrayList <String> text;
	
	public String getModelFile() {
		return modelFile;
	}
	
	public void setModelFile(String arqModelo) {
		this.modelFile = arqModelo;
	}
	
	public String getInputFile() {
		return inputFile;
	}
	
	public void setInputFile(String arqEntrada) {
		this.inputFile = arqEntrada;
	}
	
	public String getOutputFile() {
		return outputFile;
	}
	
	public void setOutputFile(String arqSaida) {
		this.outputFile = arqSaida;
	}
	
	public String getB() {
		return b;
	}

	/**
	 * doInBackground reassigns the model, input and output paths for every pair, so b is the only
	 * value set here that affects a run.
	 */
	public void setB(String b, String model, String input, String output) {
		this.b = b;
		this.modelFile = model;
		this.inputFile = input;
		this.outputFile = output;
	}

	/**
	 * Construtor.
	 */
	public Predict (String b, JTextArea textArea, Main window, ProgressMonitor p, String type, String kernel, int k) {
		super(textArea, p, window);
		this.b = b;
		this.jTextArea = textArea;
		this.window = window;
		this.text = new ArrayList <String> ();
		this.type = type;
		this.kernel = kernel;
		this.k = k;
	}

	/**
	 * Sends each message to standard output, the text area and Main.log; println puts the line
	 * break before the text, not after it.
	 */
	private svm_print_interface svm_print_stdout = new svm_print_interface()
	{
		@Override
		public void println(String s)
		{
			System.out.println(s);
			textArea.append("\n" + s);
			Main.log.write("\n" + s, true);
		}
		
		@Override
		public void print(String s) 
		{
			System.out.print(s);
			textArea.append(s);
			Main.log.write(s, true);
		}
	};

	/**
	 * When prediction succeeds, a row reads fold, model, type, kernel, C, gamma, then mean squared
	 * error, accuracy, specificity, sensibility and the yes/no flag.
	 */
	void excel(String s, int index) {
		text.set(index, (text.get(index) + s + "#"));
	}
	
	void info(String s, boolean skipLine) {
		if (skipLine)	svm_print_stdout.println(s);
		else			svm_print_stdout.print(s);
	}

	private void predict(BufferedReader input, DataOutputStream output, svm_model model, 
			int predict_probability, int index) throws IOException
	{
		int correct = 0;
		int total = 0;
		
		int svm_type=svm.svm_get_svm_type(model);
		int nr_class=svm.svm_get_nr_class(model);
		
		double error = 0.0;
		double TP = 0.0; 
		double TN = 0.0;
		double FP = 0.0;
		double FN = 0.0;
		
		double[] prob_estimates=null;

		// For regression models only the noise parameter is logged; other types first get a header
		// line of class labels, so later probability columns line up with those labels.
		if(predict_probability == 1)
		{
			if(svm_type == svm_parameter.EPSILON_SVR ||
					svm_type == svm_parameter.NU_SVR)
			{
				info("Prob. model for test data: target value = predicted value + z,\n"
					+"z: Laplace distribution e^(-|z|/sigma)/(2sigma),sigma="+svm.svm_get_svr_probability(model),true);
			}
			else
			{
				int[] labels = new int[nr_class];
				svm.svm_get_labels(model,labels);
				prob_estimates = new double[nr_class];
				output.writeBytes("labels");
				for(int j=0;j<nr_class;j++)
				{
					output.writeBytes(" "+labels[j]);
				}
				output.writeBytes("\n");
			}
		}
		
		while(true)
		{
			String line = input.readLine();
			if(line == null) break;

			try
			{
				// Splitting on ':' as well as whitespace makes index:value pairs alternate as
				// tokens, so "1 3:0.5 7:2" gives target 1 and two nodes. An empty line makes
				// nextToken throw, and the catch skips that line without counting it.
				StringTokenizer st = new StringTokenizer(line," \t\n\r\f:");

				double target = StringUtils.atof(st.nextToken(), this.window);
				int m = st.countTokens()/2;
				svm_node[] x = new svm_node[m];
				
				for(int j=0;j<m;j++)
				{
					x[j] = new svm_node();
					x[j].index = StringUtils.atoi(st.nextToken());
					x[j].value = StringUtils.atof(st.nextToken(), this.window);
				}

				double v;
				
				// Probabilities are computed only for C_SVC and NU_SVC; any other type gets a
				// plain label even when probability output is on.
				if (predict_probability == 1 && (svm_type == svm_parameter.C_SVC || svm_type == svm_parameter.NU_SVC))
				{
					v = svm.svm_predict_probability(model,x,prob_estimates);
					output.writeBytes(v +" ");
					
					for(int j=0;j<nr_class;j++)
						output.writeBytes(prob_estimates[j]+" ");

					output.writeBytes("\n");
				}
				else
				{
					v = svm.svm_predict(model,x);
					output.writeBytes(v + "\n");
				}

				// The label 1.0 is the positive class and every other value is negative, so a
				// mismatch between two non-positive labels counts as a false negative.
				if (v == target)
				{
					++correct;
					
					if (v == 1.0)
						TP++;
					else
						TN++;
				}				
				
				else if(v == 1.0) // predição positiva, mas o gabarito é negativo
					FP++; // contar como falso positivo o reconhecido pelo SVM e negativo no gabarito.
				else
					FN++; // e não for realmente reconhecido pelo SVM

				error += (v-target)*(v-target);
				total++;
			}
			catch(NoSuchElementException e) {}
		}
		
		// Gives the mean squared error: targets 1 and -1 predicted as 1 and 1 give (0+4)/2 = 2.00.
		// With no counted lines, this and the following ratios are NaN.
		double rms = error/total;
		String aux = String.format("%1$,.2f" ,rms);

		excel(aux, index);
		info("Mean squared error (RMS) = " + String.format("%1$,.2f" ,rms) +  " (regression)",true);

		double accuracy = ((double)correct/(double)total)*100.0;
		aux = String.format("%1$,.2f" ,accuracy);
		
		excel(aux, index);
		info("Accuracy (A) = "    + String.format("%1$,.2f" ,accuracy)    + "% (" + correct + "/" + total + ") (classification)",true);
		
		// Specificity is TN/(TN+FP); for example, TN=8 and FP=2 give 80.00.
		double specificity = TN/(TN+FP);
		specificity *= 100.0;
		aux = String.format("%1$,.2f" ,specificity);
		
		excel(aux, index);
		info("Specificity (S) = "  + String.format("%1$,.2f" ,specificity) + "%",true);
		
		// For example, TP=9 and FN=1 give 90.00.
		double sensibility = TP/(TP+FN);
		sensibility *= 100.0;
		aux = String.format("%1$,.2f" ,sensibility);
		
		excel(aux, index);
		info("Sensibility (SN) = " + String.format("%1$,.2f" ,sensibility) + "%",true);
		
		// The last cell is "no" when any of the three percentages is exactly 0 or 100, and "yes"
		// otherwise.
		if (accuracy == 100.0 || accuracy == 0.0 || sensibility == 100.0 ||
				sensibility == 0.0 || specificity == 100.0 || specificity == 0.0)
			excel("no", index);
		else 
			excel("yes", index);
	}
	
	@Override
	protected Void doInBackground() throws Exception {

		// Each path ends with a separator so file names can be appended directly; the Linux branch
		// swaps in forward slashes.
		String TRAIN 	 = ".\\_Data\\Output\\Net\\Train\\";
		String MODELS    = ".\\_Data\\Output\\Models\\";
		String RESULTS   = ".\\_Data\\Output\\Results\\";
		String STATISTICS = ".\\_Data\\Output\\Statistics\\";
		String TEST 	 = ".\\_Data\\Output\\Net\\Test\\";
    	
    	if (Folders.isLinux()) {
    		TRAIN    	= ".//_Data//Output//Net//Train//";
            MODELS   	= ".//_Data//Output//Models//";
            RESULTS  	= ".//_Data//Output//Results//";
            STATISTICS 	= ".//_Data//Output//Statistics//";
            TEST  		= ".//_Data//Output//Net//Test//";
    	}
    	
    	// listFiles returns null for a missing folder, which makes the length reads throw. The
    	// training files only set the fold count, because inputFile is reassigned to the test file
    	// for each pair.
    	File [] trainFiles = (new File(TRAIN)).listFiles();
    	File [] modelFiles = (new File(MODELS)).listFiles();
    	
    	int 	foldCount   = trainFiles.length;
    	int		modelCount  = modelFiles.length;
    	
    	int index = 0;
    	text.add(index, "");
    	
    	Folders.deleteOldFiles(RESULTS, this.getProgressMonitor());
    	
    	// outer loop - tests
    	for (int i = 0; i < foldCount; i++) {
    		
    		// Integer percentage of finished folds: with 4 folds, i=1 gives 25, and the value
    		// never reaches 100 inside the loop.
    		progressMonitor.setNote("Making prediction: " + (i * 100)/foldCount + "%");
    		setProgress((i * 100)/foldCount);
    		
    		info("===================================================",true);
    		info("Making prediction test case " + (i+1), true);
    		info("===================================================",true);
    		
    		inputFile = trainFiles[i].toString();
        		
        		// inner loop = model loop
    			for (int j = 0; j < modelCount; j++) {
    		    	
    		    	info("-------------------------------------------",true);
    		    	info("Fold " + (i+1) + " Model " + (j+1),true);
    		    	
    		    	this.excel(String.valueOf(i+1), index);
    		    	this.excel(String.valueOf(j+1), index);
    		    	
    		    	info("-------------------------------------------",true);
    		    	
    		        modelFile = modelFiles[j].toString();
    		        
    		        // The whole path is split on "_", including the one in "_Data". For example,
    		        // .\_Data\Output\Models\model_LibSvm_1_c_2.0_g_0.5.txt gives token 5 "2.0" and
    		        // token 7 "0.5.txt", which is cut to 0.5.
    		        double c = Double.parseDouble (modelFile.split("_") [5]);
    		        double g = Double.parseDouble (modelFile.split("_") [7].split(".txt") [0]);
    		        
    		        this.excel(type, index);
    		        this.excel(kernel, index);
    		        this.excel(String.valueOf(c), index);
    		        this.excel(String.valueOf(g), index);
    		    	
    		        inputFile = TEST + "test_LibSvm_" + (i+1) + ".txt";
    		        outputFile = RESULTS + "result_LibSvm_" + (i+1) + "_c_" + c + "_g_" + g + ".txt";
    		        
    		        int predict_probability = StringUtils.atoi (Yes_No.getValue(b));
			        
			        // The streams are closed also when the prediction fails.
			        try (BufferedReader input = new BufferedReader(new FileReader(inputFile));
			        	DataOutputStream output = new DataOutputStream (new BufferedOutputStream (new FileOutputStream (outputFile)))) {
			        	long startTime = System.currentTimeMillis();
			        	
			        	svm_model model = svm.svm_load_model(modelFile);
			        	model.param.C = c;
						model.param.gamma = g;
						info("C " + c + " G " + g, true);
						
						if (!this.window.getFastaInfo().equals("")) {
			        		// writeUTF writes a two-byte length before the text, so the results
			        		// file starts with that binary prefix ahead of the prediction lines.
			        		output.writeUTF (this.window.getFastaInfo());
			        		output.flush();
			        	}
			        	
			        	if(model == null)
			        	    info("can't open model file "+modelFile,true);
			        	
			        	if (predict_probability == 1) {
							if (svm.svm_check_probability_model(model) == 0)
								info("Model does not support probabiliy estimates",true);
						} else {
							if(svm.svm_check_probability_model(model)!=0)
								info("Model supports probability estimates, but disabled in prediction.",true);
						}
			        	
			        	predict (input, output, model, predict_probability, index);
			        	
			        	// The measured time includes model loading, because startTime is taken
			        	// before svm_load_model.
			        	Time.elapsedTime (startTime, "Prediction time: ", jTextArea);
			        	
			        } catch (Exception e) {
			        	// A failure is logged and the loop continues. The row index still
			        	// advances, so that pair's row keeps only the cells written before the
			        	// failure.
			        	e.printStackTrace();
			        	Throwable cause = (e.getCause() != null) ? e.getCause() : e;
						Main.log.write("\n" + e.getMessage() + ": " + 
								cause.getMessage() + " > " + cause.toString(), true); // log file
			        }
			        
			        index++;
			        text.add(index, "");
        		}
    	}
    	
    	Excel.exportToFile(STATISTICS + "Results_kernel_" + kernel + "_type_" + type + "_k_" + k + ".xls", text);
    	
    	JOptionPane.showMessageDialog(this.window, "Prediction finalized with success!");
    	Main.log.write("Prediction finalized with success!", true);
    	
		return null;
	}
}
