/*
 * Runs k-fold training of libsvm models as a background Swing task, reporting progress to a text
 * area, the console and the log. doInBackground clears the old train, test and model folders and
 * lists the fold files. For each fold i, createTrainingTestCases joins every other fold into a
 * train file and copies fold i into a test file. trainNetwork then calls do_training once per (C,
 * G) pair, which sets file names and C, G on the shared Training_Parameters before startTraining.
 * startTraining turns those parameters into a libsvm problem, then trains and saves a model.
 */
package svm.frames.Tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;

import svm.auxiliar.ErrorMsg;
import svm.auxiliar.StringUtils;
import svm.auxiliar.Time;
import svm.auxiliar.file.Folders;
import svm.auxiliar.file.TextFile;
import svm.auxiliar.param.Parameters_C_G;
import svm.auxiliar.param.Training_Parameters;
import svm.frames.Main;
import svm.libsvm.svm;
import svm.libsvm.svm_model;
import svm.libsvm.svm_node;
import svm.libsvm.svm_parameter;
import svm.libsvm.svm_print_interface;
import svm.libsvm.svm_problem;

public class Train extends Task {
    /**
     * Rebuilt from paramSVM by parse_command_line on every startTraining call; read_problem may
     * then overwrite gamma.
     */
    private svm_parameter param;
    private svm_problem prob;
    private svm_model model;
    private String input_file_name;
    private String model_file_name;
    private String error_msg;
    /**
     * Set to 0 in parse_command_line and assigned nowhere else, so startTraining takes the
     * train-and-save branch rather than do_cross_validation.
     */
    private int cross_validation;
    private int nr_fold;
    /**
     * The same JTextArea passed to the Task constructor, held again under this name.
     */
    private JTextArea text;

    private Training_Parameters paramSVM;
    private Parameters_C_G paramC_G;

    public Train(JFrame window, ProgressMonitor progressMonitor, Training_Parameters svmParams, JTextArea textArea, Parameters_C_G pC_G) {
        super(textArea, progressMonitor, window);
        this.paramSVM = svmParams;
        this.text = textArea;
        this.paramC_G = pC_G;
    }

    public Training_Parameters getParametrosSVM() {
        return this.paramSVM;
    }

    /**
     * Forwards every libsvm message to stdout, the text area and the log.
     */
    private svm_print_interface svm_print_stdout = new svm_print_interface() {
        @Override
        public void print(String s) {
            System.out.print(s);
            textArea.append(s);

            Main.log.write(s, true);
        }

        @Override
        public void println(String s) {
                System.out.println(s);
                textArea.append("\n" + s);

                Main.log.write("\n" + s, true);
        }
    };

    private void do_cross_validation() {
        int i;
        int total_correct = 0;
        double total_error = 0;
        double sumv = 0, sumy = 0, sumvv = 0, sumyy = 0, sumvy = 0;
        double[] target = new double[prob.l];

        // target receives one predicted value per sample, in the same order as prob.y, so index i
        // pairs a prediction with its true label.
        svm.svm_cross_validation(prob, param, nr_fold, target);
        if (param.svm_type == svm_parameter.EPSILON_SVR || param.svm_type == svm_parameter.NU_SVR) {//Regressão (epsilon-SVR ou nu-SVR)
            for (i = 0; i < prob.l; i++) {
                double y = prob.y[i];
                double v = target[i];
                total_error += (v - y) * (v - y);
                sumv += v;
                sumy += y;
                sumvv += v * v;
                sumyy += y * y;
                sumvy += v * y;
            }
            System.out.print("Cross Validation Mean squared error = " + total_error / prob.l + "\n");
            // Prints r² = (nΣvy − ΣvΣy)² / ((nΣvv − (Σv)²)(nΣyy − (Σy)²)), built from the running
            // sums above.
            System.out.print(
                    "Cross Validation Squared correlation coefficient = " +
                            ((prob.l * sumvy - sumv * sumy) * (prob.l * sumvy - sumv * sumy)) / ((prob.l * sumvv - sumv * sumv) * (prob.l * sumyy - sumy * sumy)) + "\n"
            );
            Main.log.write("Cross Validation Mean squared error = " + total_error / prob.l + "\n", true);
        } else {
            // Classification counts exact label matches; for example 45 matches out of 50 samples
            // prints 90.0%.
            for (i = 0; i < prob.l; i++)
                if (target[i] == prob.y[i])
                    ++total_correct;
            System.out.print("Cross Validation Accuracy = " + 100.0 * total_correct / prob.l + "%\n");
            Main.log.write("Cross Validation Accuracy = " + 100.0 * total_correct / prob.l + "%\n", true);
        }

    }

    private void createTrainingTestCases(int i, File[] arquivos) {
        // Windows-style relative paths; the Linux branch below swaps in forward slashes.
        String TRAIN = ".\\_Data\\Output\\Net\\Train\\";
        String TEST = ".\\_Data\\Output\\Net\\Test\\";
        String FOLDS = ".\\_Data\\Output\\Folds\\";

        if (Folders.isLinux()) {
            TRAIN = ".//_Data//Output//Net//Train//";
            TEST = ".//_Data//Output//Net//Test//";
            FOLDS = ".//_Data//Output//Folds//";
        }

        TextFile trainFile = new TextFile(TRAIN + "train_LibSvm_" + i + ".txt");
        TextFile testFile = new TextFile(TEST + "test_LibSvm_" + i + ".txt");

        text.append("\n=============================\n");
        text.append("Creating test and train cases.\n");

        Main.log.write("Creating test and train cases.\n", true);

        try {
            //Cria conjuntos de treinamento
            for (int j = 1; j <= arquivos.length; j++) {
                // Fold j is the (j−1)th entry of the listed array, so which file becomes the test
                // fold depends on File.listFiles order, which has no guaranteed sort.
                TextFile arqFold = new TextFile(FOLDS + arquivos[j - 1].getName());

                if (!arqFold.openFile()) {
                    ErrorMsg.show(window, "Can't open file.");

                    Main.log.write("Can't open file.", true);
                    // Stops reading further folds, but the two output files are still closed after
                    // the try.
                    break;
                }
                String t = arqFold.read();
                if (j != i) {//Se meu conjunto de teste é i então os conjuntos de treinamento são todos os outros
                    text.append("Creating training case " + j + "\n");
                    Main.log.write("Creating training case " + j + "\n", true);

                    // A newline goes before every fold except fold 1; when i is 1, the train file
                    // therefore starts with an empty line, which read_problem skips.
                    if (j != 1)
                        trainFile.write("\n", true);
                    trainFile.write(t, true);
                } else {
                    //Cria o conjunto de teste
                    text.append("Creating testing case " + i + "\n");

                    Main.log.write("Creating testing case " + i + "\n", true);
                    testFile.write(t, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        testFile.closeOutputFile();
        trainFile.closeOutputFile();
    }

    private void trainNetwork(int i, int size) throws IOException {
        double c, g;
        String cFactor; //Operação aplicada ao valor de C a cada passo: +, -, * ou /
        String gFactor; //Operação aplicada ao valor de G a cada passo: +, -, * ou /

        c = Double.parseDouble(paramC_G.getCinitial());
        g = Double.parseDouble(paramC_G.getGinitial());

        // Compares the raw strings, so "1" and "1.0" count as different and lead into the grid
        // loop, which still trains that single pair once.
        if (paramC_G.getCinitial().equals(paramC_G.getCfinal()) &&
                paramC_G.getGinitial().equals(paramC_G.getGfinal())) {//Há apenas um par de valores (C, G) a ser utilizado
            //Cria o treinamento e teste para esta rede
            do_training(i, c, g, size);
        } else {//Existem varios pares de valores (C, G)
            cFactor = paramC_G.getCFactor();
            gFactor = paramC_G.getGFactor();

            // Grid search: e.g. C 1..4 step 2 with "*" gives c = 1, 2, 4, and G 0.5..1 step 0.25
            // with "+" gives g = 0.5, 0.75, 1.0, so nine models are trained.
            while (c <= Double.parseDouble(paramC_G.getCfinal())) {
                // g is reset for each new c so that every C value meets the full G range.
                g = Double.parseDouble(paramC_G.getGinitial());
                while (g <= Double.parseDouble(paramC_G.getGfinal())) {
                    //Cria o treinamento e teste para esta rede
                    do_training(i, c, g, size);
                    // Both loops end only once the value passes its final bound, so the chosen
                    // factor and step must make the value grow.
                    g = applyFactor(g, Double.parseDouble(paramC_G.getGstep()), gFactor);
                }
                c = applyFactor(c, Double.parseDouble(paramC_G.getCstep()), cFactor);
            }
        }
        setProgress(100);
    }

    private void do_training(int i, double c, double g, int size) throws IOException {
        String TRAIN = ".\\_Data\\Output\\Net\\Train\\";
        String MODELS = ".\\_Data\\Output\\Models\\";

        if (Folders.isLinux()) {
            TRAIN = ".//_Data//Output//Net//Train//";
            MODELS = ".//_Data//Output//Models//";
        }

        text.append("\nTraining network " + i + " c " + c + " g " + g+"...");
        Main.log.write("\nTraining network " + i + " c " + c + " g " + g+"...", true);
        paramSVM.setTrainingFileName(TRAIN + "train_LibSvm_" + i + ".txt");
        // C and G are part of the model name, e.g. fold 2 with c 4.0 and g 0.5 gives
        // model_LibSvm_2_c_4.0_g_0.5.txt, so each pair keeps its own model.
        paramSVM.setModelFileName(MODELS + "model_LibSvm_" + i + "_c_" + c + "_g_" + g + ".txt");
        // Must be set before startTraining, because parse_command_line reads gamma and C back from
        // paramSVM as strings.
        paramSVM.setG(String.valueOf(g));
        paramSVM.setC(String.valueOf(c));

        // Progress counts completed folds; fold 3 of 5 reports (2·100)/5 = 40.
        setProgress(((i-1) * 100) / size);
        startTraining();
    }

    private double applyFactor(double value, double step, String factor) {
        if (factor.equals("+"))
            return value + step;
        else if (factor.equals("-"))
            return value - step;
        else if (factor.equals("*"))
            return value * step;
        // Any factor other than "+", "-" or "*" falls through to division.
        return value / step;
    }

    @Override
    protected Void doInBackground() throws Exception {
        try {
            //Diretórios
            String TRAIN = ".\\_Data\\Output\\Net\\Train\\";
            String TEST = ".\\_Data\\Output\\Net\\Test\\";
            String FOLDS = ".\\_Data\\Output\\Folds\\";
            String MODELS = ".\\_Data\\Output\\Models\\";
            
            if(Folders.isLinux()) {
                TRAIN = ".//_Data//Output//Net//Train//";
                TEST = ".//_Data//Output//Net//Test//";
                FOLDS = ".//_Data//Output//Folds//";
                MODELS = ".//_Data//Output//Models//";
            }

            textArea.append("Deleting old files...");

            //Deleta arquivos antigos, se houver
            Folders.deleteOldFiles(TRAIN, this.getProgressMonitor());
            Folders.deleteOldFiles(TEST, this.getProgressMonitor());
            Folders.deleteOldFiles(MODELS, this.getProgressMonitor());

            File dir = new File(FOLDS);
            // Folds are numbered 1..n, following the order of this array.
            File[] files = dir.listFiles();

            // Shows one fold's share before the first fold starts; with 4 folds that is 25.
            setProgress(100 / files.length);

            for (int i = 1; i <= files.length; i++) {
                // Reports the fold being trained as a percentage; for fold 2 of 4 the note shows
                // 50%.
                this.getProgressMonitor().setNote("Training network: " + ((i * 100) / files.length) + "%");

                //Criando arquivo de treinamento e teste
                createTrainingTestCases(i, files);

                //Faz um treinamento para cada par C, G de parâmetros
                trainNetwork(i, files.length);
            }
            //Fim dos treinamentos e formação dos arquivos de treinamento, teste e modelos
            text.append("\nEnd of training.");

            Main.log.write("\nEnd of training.", true);

            JOptionPane.showMessageDialog(window, "End of training.");
        } catch (IOException ex) {
            ErrorMsg.show(window, "Fail to read or write file.");
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            // Parameters that LibSVM refuses, or a number that the data does not hold
            ErrorMsg.show(window, "ERROR: " + ex.getMessage());
        }
        return null;
    }

	public void startTraining() throws IOException
	{
		try {
			long startTime = System.currentTimeMillis();

			// Order matters: read_problem needs param from parse_command_line, and
			// svm_check_parameter needs both param and prob.
			parse_command_line();
			read_problem();
			error_msg = svm.svm_check_parameter(prob, param);

			if (error_msg != null) {
				System.err.print("ERROR: " + error_msg + "\n");
				Main.log.write("\nERROR: " + error_msg, true);
				// Passes the libsvm message up to doInBackground, which shows it in a dialog and
				// ends all remaining training.
				throw new IllegalArgumentException(error_msg);
			}

			if (cross_validation != 0) {
				do_cross_validation();
			} else {
				model = svm.svm_train(prob, param);
				// model_file_name is the name set by do_training, so each (C, G) pair writes its
				// own file.
				svm.svm_save_model(model_file_name, model);
			}

            this.text.append("\n Training sucessfully ended! \n");

            System.out.println("Training sucessfully ended!");

            Main.log.write("Training sucessfully ended!", true);
            Time.elapsedTime(startTime, "Training time: ", text);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Stops the training, which reports it
			throw ex;
		}
	}

	
	private void parse_command_line()
	{
		param = new svm_parameter();
		// Every field is parsed from its string form in paramSVM, so numbers set by do_training or
		// elsewhere reach libsvm only through this method.
		param.svm_type = StringUtils.atoi(paramSVM.getS());
		param.kernel_type = StringUtils.atoi(paramSVM.getT());
		param.degree = StringUtils.atoi(paramSVM.getD());
		param.gamma = StringUtils.atof(paramSVM.getG(), this.window);
		param.coef0 = StringUtils.atof(paramSVM.getR(), this.window);
		param.nu = StringUtils.atof(paramSVM.getN(), this.window);
		param.cache_size = StringUtils.atof(paramSVM.getM(), this.window);
		param.C = StringUtils.atof(paramSVM.getC(), this.window);
		param.eps = StringUtils.atof(paramSVM.getE(), this.window);
		param.p = StringUtils.atof(paramSVM.getP(), this.window);
		param.shrinking = StringUtils.atoi(paramSVM.getH());
		param.probability = StringUtils.atoi(paramSVM.getB());

		cross_validation = 0;

		// Routes all libsvm output for the following calls through svm_print_stdout.
		svm.svm_set_print_string_function(svm_print_stdout);

		input_file_name = paramSVM.getTraningFileName();
		model_file_name = paramSVM.getModelFileName();
	}

	private void read_problem() throws IOException
	{
		BufferedReader fp = new BufferedReader(new FileReader(input_file_name));
		ArrayList<Double> vy = new ArrayList<Double>();
		ArrayList<svm_node[]> vx = new ArrayList<svm_node[]>();
		int max_index = 0;
	    
		while(true)
		{
			String line = fp.readLine();
			if(line == null) break;

			// ':' is a delimiter, so a line "1 3:0.5 7:2" yields tokens 1, 3, 0.5, 7, 2: the
			// label, then index/value pairs.
			StringTokenizer st = new StringTokenizer(line," \t\n\r\f:");

			try {
				// An empty line throws NoSuchElementException here, before any add, so vy and vx
				// stay the same length and the line is skipped.
				vy.add(StringUtils.atof(st.nextToken(), this.window));
				// Counts the remaining index/value pairs; for the line above, 4 tokens remain,
				// giving m = 2.
				int m = st.countTokens()/2;
				svm_node[] x = new svm_node[m];
				for(int j=0;j<m;j++)
				{
					x[j] = new svm_node();
					x[j].index = StringUtils.atoi(st.nextToken());
					x[j].value = StringUtils.atof(st.nextToken(), this.window);
				}
				// Takes the last node's index as the largest, which holds when indices are written
				// in ascending order.
				if(m>0) max_index = Math.max(max_index, x[m-1].index);
				vx.add(x);
			} catch (NoSuchElementException e) {}
		}
	
		prob = new svm_problem();
		prob.l = vy.size();
		prob.x = new svm_node[prob.l][];
		for(int i=0;i<prob.l;i++)
			prob.x[i] = vx.get(i);
		prob.y = new double[prob.l];
		for(int i=0;i<prob.l;i++)
			prob.y[i] = vy.get(i);

		// A gamma of 0 becomes 1 / (largest feature index); with max_index 7 gamma becomes about
		// 0.1429.
		if(param.gamma == 0 && max_index > 0)
			param.gamma = 1.0/max_index;

		if(param.kernel_type == svm_parameter.PRECOMPUTED)//Kernel pré-computado
			for(int i=0;i<prob.l;i++)
			{
				// For a precomputed kernel each row must start with node 0:serial, with the serial
				// between 1 and max_index.
				if (prob.x[i][0].index != 0)
				{
					System.err.print("Wrong kernel matrix: first column must be 0:sample_serial_number\n");
                    ErrorMsg.show(window, "Wrong kernel matrix: first column must be 0:sample_serial_number\n");
					// Ends the whole JVM with status -1, not just this task.
					System.exit(-1);
				}
				if ((int)prob.x[i][0].value <= 0 || (int)prob.x[i][0].value > max_index)
				{
					System.err.print("Wrong input format: sample_serial_number out of range\n");
                    ErrorMsg.show(window, "Wrong input format: sample_serial_number out of range\n");
					System.exit(-1);
				}
			}

		fp.close();
	}

}
