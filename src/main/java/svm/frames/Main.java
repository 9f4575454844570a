/*
 * Runs a three-step promoter-prediction workflow around LibSVM from one Swing frame. Step 1 loads
 * genome, promoter and false sequence text and prepares cross-validation data. Step 2 trains over
 * a grid of C and gamma values read from text fields. Step 3 predicts. Each step reads the current
 * controls and hands the values to a task object wrapped in a Progress_Bar, together with a new
 * ProgressMonitor and the text area that shows that step's output. The public setters let other
 * classes store loaded text, and each also shows it in its text area. A static TextFile log is
 * opened when the frame is built and closed only by the Exit menu item. Every output path is
 * written with Windows or Linux separators, chosen by Folders.isLinux.
 */
package svm.frames;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.ProgressMonitor;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultCaret;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import svm.auxiliar.ErrorMsg;
import svm.auxiliar.StringUtils;
import svm.auxiliar.enums.Kernel_Type;
import svm.auxiliar.enums.Svm_Type;
import svm.auxiliar.enums.Yes_No;
import svm.auxiliar.file.Folders;
import svm.auxiliar.file.TextFile;
import svm.auxiliar.param.Parameters_C_G;
import svm.auxiliar.param.Training_Parameters;
import svm.frames.Tasks.Predict;
import svm.frames.Tasks.Prepare_Data;
import svm.frames.Tasks.Progress_Bar;
import svm.frames.Tasks.Read_False_File;
import svm.frames.Tasks.Read_Genome_File;
import svm.frames.Tasks.Read_Promoter_File;
import svm.frames.Tasks.Train;

/**
 * Main Class with SVM parameters, buttons and menu items
 */
public class Main extends javax.swing.JFrame {

    /**
     * The setters below fill these and also copy the value into the matching text area. The Clear
     * buttons empty only the text area, so afterwards a getter can still return the old value
     * while the area is blank. fastaInfo is set to the empty string in the constructor, so it is
     * not null once the frame exists.
     */
    private String fastaInfo, genome, falseFile, promoterFile;
    /**
     * These flags record that an action was started, not that it worked. The open buttons set the
     * first two once the dialog call returns, whatever the user chose. trainingSVM sets trained
     * before its task even starts. The constructor sets all three to false.
     */
    private boolean falses_selected, proms_selected, trained;
    /**
     * One log shared by the whole application. Each Main constructor replaces it with a new
     * TextFile for Log.txt, opens it and writes a timestamp. It is null until the first frame is
     * built, which is why main's error handler checks it. Only the Exit menu item closes it.
     */
    public static TextFile log;

    /**
     * Returns the live promoter text area itself rather than its text, so callers can read it or
     * append to it directly.
     */
    public javax.swing.JTextArea getTextArea_Promoters() {
        return textArea_Promoters;
    }

    /**
     * Replaces the field only. The component already placed in the layout stays on screen, so a
     * text area passed in here is not displayed unless the caller adds it somewhere.
     */
    public void setTextArea_Promoters(javax.swing.JTextArea textArea_Promoters) {
        this.textArea_Promoters = textArea_Promoters;
    }

    /**
     * Returns the genome text area. prepareData reads this same area to decide whether genome data
     * has been loaded.
     */
    public javax.swing.JTextArea getTextArea_Step1_Load_Data() {
        return textArea_Step1_Load_Data;
    }

    public void setTextArea_Step1_Load_Data(javax.swing.JTextArea textArea_Step1_Load_Data) {
        this.textArea_Step1_Load_Data = textArea_Step1_Load_Data;
    }

    /**
     * Returns the value last passed to setFalseFile. This can differ from what textArea_Falses
     * shows after the user edits or clears the area.
     */
    public String getFalseFile() {
        return falseFile;
    }

    /**
     * Stores the value and mirrors it into textArea_Falses. Passing null leaves the field null and
     * empties the area, because JTextComponent.setText treats null as empty.
     */
    public void setFalseFile(String falseFile) {
        this.falseFile = falseFile;
        textArea_Falses.setText(falseFile);
    }

    
    /**
     * Returns the value last passed to setPromoterFile. Clearing textArea_Promoters does not reset
     * it.
     */
    public String getPromoterFile() {
        return promoterFile;
    }

    /**
     * Stores the value and shows it in textArea_Promoters. A non-empty value is enough for
     * prepareData's promoter check, even when the promoter search box is unticked.
     */
    public void setPromoterFile(String promoterFile) {
        this.promoterFile = promoterFile;
        textArea_Promoters.setText(promoterFile);
    }
    
    /**
     * Builds the frame, then sets up the shared state it needs. Part of the order matters.
     * initComponents must run before anything that touches a component or the frame's size. The
     * log must be opened before any other code writes to it. The default grid values and checkbox
     * states are set last, after the components exist.
     */
    public Main() 
    {        
        // The window icon is read from a path relative to the process's working directory. The
        // images on the Data tab are loaded differently, from the classpath through getResource.
        ImageIcon icon = new ImageIcon("icone.jpg"); // load the image to a imageIcon
        // get the size of the screen
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // initComponents ends with pack(), so getSize already returns the laid-out size when the
        // centring below runs. The frame is placed at half the screen minus half the frame. For
        // example, a 1920x1080 screen and a 1200x800 frame give the position (360, 140).
        initComponents();
        setTitle(StringUtils.TITLE); // title fixed
        // The frame cannot be resized, so the fixed pixel sizes and absolute positions set in
        // initComponents stay valid once the frame has been packed.
        setResizable(false);
        // determine the position of the frame
        setLocation(dim.width/2-this.getSize().width/2, dim.height/2-this.getSize().height/2);
        setIconImage(icon.getImage()); // icon fixed      
        // ALWAYS_UPDATE makes the caret follow every document change, even one made off the event
        // dispatch thread. Without it, text appended by the background tasks would not scroll
        // these four output areas to their end.
        DefaultCaret caret = (DefaultCaret)textArea_step2.getCaret();
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);        
        caret = (DefaultCaret)textArea_step3.getCaret();
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        caret = (DefaultCaret)textArea_Step1_Load_Data.getCaret();
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        caret = (DefaultCaret)textArea_step1.getCaret();
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        // Sets fastaInfo to the empty string so getFastaInfo returns a string, not null, before
        // any data is loaded.
        setFastaInfo("");
        // The log and every other path in this class are relative to the working directory. The
        // prefix is ".\" on Windows and ".//" on Linux. Linux accepts the doubled slash as a
        // single separator.
        String CURRENT = ".\\";
        if (Folders.isLinux()) CURRENT = ".//";
        // A new frame opens a new TextFile and drops the reference to the one before. The Date
        // string marks where each session starts in the log.
        log = new TextFile (CURRENT + "Log.txt");
        log.openFile();
        log.write(new Date().toString(), true);
        // Default grid bounds written as powers of two. C runs from 2^-8 ("0.00390625") to 2^16
        // ("65536.0"), and gamma from 2^-16 ("1.52587890625E-5") to 2^8 ("256.0"). Both steps are
        // 2^4 ("16.0"). String.valueOf(double) always adds ".0" or uses E notation, and
        // Parameters_C_G receives the text exactly as shown.
        Cinitial.setText(String.valueOf(Math.pow(2, -8)));
        Cfinal.setText(String.valueOf(Math.pow(2, 16)));
        Cstep.setText(String.valueOf(Math.pow(2, 4)));
        Ginitial.setText(String.valueOf(Math.pow(2, -16)));
        Gfinal.setText(String.valueOf(Math.pow(2, 8)));
        Gstep.setText(String.valueOf(Math.pow(2, 4)));
        // Both search boxes start ticked. With them ticked, prepareData requires only the genome
        // text, and the promoter and false areas may stay empty.
        checkBox_Search_Prom.setSelected(true);
        checkBox_Search_Falses.setSelected(true);
        falses_selected = false;
        proms_selected = false;
        trained = false;
    }
    
    /**
     * Builds every component, then the layouts and the menu bar. The Data tab holds the genome,
     * promoter and false inputs and the step 1 controls. The LibSVM tab holds the train and
     * predict panels and two parameter panels. The method ends with pack(), which the constructor
     * relies on when it centres the frame.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jTabbedPane1 = new javax.swing.JTabbedPane();
        panel_prepare = new javax.swing.JPanel();
        label_genome = new javax.swing.JLabel();
        button_open_genome = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea_Step1_Load_Data = new javax.swing.JTextArea();
        button_prepare_data = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        textArea_step1 = new javax.swing.JTextArea();
        button_export_step1 = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        textArea_Promoters = new javax.swing.JTextArea();
        jScrollPane4 = new javax.swing.JScrollPane();
        textArea_Falses = new javax.swing.JTextArea();
        label_promoters = new javax.swing.JLabel();
        label_falses = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        label_step1 = new javax.swing.JLabel();
        checkBox_Search_Prom = new javax.swing.JCheckBox();
        checkBox_Search_Falses = new javax.swing.JCheckBox();
        button_open_promoter = new javax.swing.JButton();
        button_open_false = new javax.swing.JButton();
        button_clear_step1 = new javax.swing.JButton();
        button_clear_genome = new javax.swing.JButton();
        button_clear_promoters = new javax.swing.JButton();
        button_clear_falses = new javax.swing.JButton();
        spinner_K = new javax.swing.JSpinner();
        label_k_folds = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        panel_train = new javax.swing.JPanel();
        label_step2 = new javax.swing.JLabel();
        button_train = new javax.swing.JButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        textArea_step2 = new javax.swing.JTextArea();
        button_export_step2 = new javax.swing.JButton();
        button_clear_step2 = new javax.swing.JButton();
        panel_predict = new javax.swing.JPanel();
        label_step3 = new javax.swing.JLabel();
        button_predict = new javax.swing.JButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        textArea_step3 = new javax.swing.JTextArea();
        button_export_step3 = new javax.swing.JButton();
        button_clear_step3 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        label_degree = new javax.swing.JLabel();
        label_epsilon_svr = new javax.swing.JLabel();
        label_nu = new javax.swing.JLabel();
        label_coef0 = new javax.swing.JLabel();
        label_cache_size = new javax.swing.JLabel();
        label_epsilon = new javax.swing.JLabel();
        label_shrinking = new javax.swing.JLabel();
        label_prob_est = new javax.swing.JLabel();
        label_weight = new javax.swing.JLabel();
        comboBox_h = new javax.swing.JComboBox<>();
        comboBox_b = new javax.swing.JComboBox<>();
        spinner_d = new javax.swing.JSpinner();
        spinner_r = new javax.swing.JSpinner();
        // Three spinners get explicit double models with a step of 0.1 or 0.001. The others use
        // JSpinner's default model, which holds Integer values with no bounds. So String.valueOf
        // on a spinner value gives "0.5" here but "3" or "100" for the integer spinners.
        SpinnerNumberModel spinnerNModel = new SpinnerNumberModel(0.5, -1000.0, 1000.0, 0.10);
        spinner_n = new javax.swing.JSpinner(spinnerNModel);
        // Sits in the right column beside the Epsilon-SVR label. Its default is 0.1, and the
        // bounds of ±1000 are the only range check made on it here.
        SpinnerNumberModel spinnerPModel = new SpinnerNumberModel(0.1, -1000.0, 1000.0, 0.10);
        spinner_p = new javax.swing.JSpinner(spinnerPModel);
        spinner_m = new javax.swing.JSpinner();
        // Its step is 0.001, not 0.1 like the others. With a 0.1 step, the first down-click from
        // the default of 0.001 would already pass zero.
        SpinnerNumberModel spinnerEModel = new SpinnerNumberModel(0.001, -1000.0, 1000.0, 0.001);
        spinner_e = new javax.swing.JSpinner(spinnerEModel);
        spinner_wo = new javax.swing.JSpinner();
        label_parameters = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        label_cost = new javax.swing.JLabel();
        label_gamma = new javax.swing.JLabel();
        Cinitial = new javax.swing.JTextField();
        Ginitial = new javax.swing.JTextField();
        Cfinal = new javax.swing.JTextField();
        Gfinal = new javax.swing.JTextField();
        Cstep = new javax.swing.JTextField();
        Gstep = new javax.swing.JTextField();
        label_final = new javax.swing.JLabel();
        label_initial = new javax.swing.JLabel();
        label_factor = new javax.swing.JLabel();
        checkBox_Single_Value = new javax.swing.JCheckBox();
        comboBox_G_Factor = new javax.swing.JComboBox<>();
        label_step = new javax.swing.JLabel();
        comboBox_C_Factor = new javax.swing.JComboBox<>();
        comboBox_kernel_type = new javax.swing.JComboBox<>();
        label_kernel_type = new javax.swing.JLabel();
        label_svm_type = new javax.swing.JLabel();
        comboBox_svm_type = new javax.swing.JComboBox<>();
        jMenuBar1 = new javax.swing.JMenuBar();
        menu_File = new javax.swing.JMenu();
        menuItem_open_genome = new javax.swing.JMenuItem();
        menuItem_prepare_data = new javax.swing.JMenuItem();
        menuItem_train = new javax.swing.JMenuItem();
        menuItem_predict = new javax.swing.JMenuItem();
        menuItem_all = new javax.swing.JMenuItem();
        menu_About = new javax.swing.JMenu();
        menuItem_about_promoter = new javax.swing.JMenuItem();
        menuItem_about_SVM = new javax.swing.JMenuItem();
        menuItem_about_sigma = new javax.swing.JMenuItem();
        menuItem_exit = new javax.swing.JMenuItem();

        //======== this ========
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // This background colour belongs to the frame. What the user actually sees is mostly the
        // white tabbed pane and white panels set just below.
        setBackground(new java.awt.Color(204, 204, 255));

        //======== jTabbedPane1 ========
        jTabbedPane1.setBackground(new java.awt.Color(255, 255, 255));

        //======== panel_prepare ========
        panel_prepare.setBackground(new java.awt.Color(255, 255, 255));
        panel_prepare.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        //---- label_genome ----
        label_genome.setFont(new java.awt.Font("Tahoma", 1, 13));
        label_genome.setText("Genome");

        //---- button_open_genome ----
        button_open_genome.setText("Open Genome File");
        // Each listener only forwards the event to a named handler method. Add new behaviour in
        // the handler, not in the anonymous class.
        button_open_genome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_open_genomeActionPerformed(e);
            }
        });

        //======== jScrollPane1 ========
        
        //---- textArea_Step1_Load_Data ----
        textArea_Step1_Load_Data.setBackground(new java.awt.Color(240, 240, 240));
        // Columns and rows only set the preferred size inside the scroll pane. The layout widths
        // given below, such as 499 and 536 pixels, decide how wide the area really is.
        textArea_Step1_Load_Data.setColumns(20);
        textArea_Step1_Load_Data.setRows(5);
        jScrollPane1.setViewportView(textArea_Step1_Load_Data);

        //---- button_prepare_data ----
        button_prepare_data.setText("Prepare Data");
        button_prepare_data.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_prepare_dataActionPerformed(e);
            }
        });

        //======== jScrollPane2 ========
       
        //---- textArea_step1 ----
        textArea_step1.setEditable(false);
        // The step output areas are read-only. The genome, promoter and false areas stay editable,
        // so typed text also counts as loaded data in prepareData's emptiness check.
        textArea_step1.setBackground(new java.awt.Color(240, 240, 240));
        textArea_step1.setColumns(20);
        textArea_step1.setRows(5);
        jScrollPane2.setViewportView(textArea_step1);

        //---- button_export_step1 ----
        button_export_step1.setText("Export");
        button_export_step1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_export_step1ActionPerformed(e);
            }
        });

        //======== jScrollPane3 ========
        
        //---- textArea_Promoters ----
        textArea_Promoters.setBackground(new java.awt.Color(240, 240, 240));
        // This area shows whatever setPromoterFile last stored. Its emptiness is one of the
        // conditions prepareData checks.
        textArea_Promoters.setColumns(20);
        textArea_Promoters.setRows(5);
        jScrollPane3.setViewportView(textArea_Promoters);

        //======== jScrollPane4 ========
        
        //---- textArea_Falses ----
        textArea_Falses.setBackground(new java.awt.Color(240, 240, 240));
        textArea_Falses.setColumns(20);
        textArea_Falses.setRows(5);
        jScrollPane4.setViewportView(textArea_Falses);

        //---- label_promoters ----
        label_promoters.setFont(new java.awt.Font("Tahoma", 1, 13));
        label_promoters.setText("Promoters");

        //---- label_falses ----
        label_falses.setFont(new java.awt.Font("Tahoma", 1, 13));
        label_falses.setText("Falses");

        //---- jLabel1 ----
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/image.png")));

        //---- jLabel2 ----
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ifrs.png")));

        //---- jLabel3 ----
        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ucs.png")));

        //---- label_step1 ----
        label_step1.setFont(new java.awt.Font("Tahoma", 1, 13));
        // The two checkboxes next to this heading feed prepareData, both as guard conditions and
        // as the flags passed to Prepare_Data.
        label_step1.setText("Step 1 - Search");

        //---- checkBox_Search_Prom ----
        checkBox_Search_Prom.setBackground(new java.awt.Color(255, 255, 255));
        checkBox_Search_Prom.setText("Promoters");
        // This checkbox's handler does nothing. Its state is read only when prepareData runs.
        checkBox_Search_Prom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                checkBox_Search_PromActionPerformed(e);
            }
        });

        //---- checkBox_Search_Falses ----
        checkBox_Search_Falses.setBackground(new java.awt.Color(255, 255, 255));
        checkBox_Search_Falses.setText("False");
        checkBox_Search_Falses.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                checkBox_Search_FalsesActionPerformed(e);
            }
        });

        //---- button_open_promoter ----
        button_open_promoter.setText("Open Promoter File");
        // Opening a promoter file first clears the promoter area and then shows the selection
        // dialog.
        button_open_promoter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_open_promoterActionPerformed(e);
            }
        });

        //---- button_open_false ----
        button_open_false.setText("Open False File");
        button_open_false.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_open_falseActionPerformed(e);
            }
        });

        //---- button_clear_step1 ----
        button_clear_step1.setText("Clear");
        button_clear_step1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_step1ActionPerformed(e);
            }
        });

        //---- button_clear_genome ----
        button_clear_genome.setText("Clear");
        button_clear_genome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_genomeActionPerformed(e);
            }
        });

        //---- button_clear_promoters ----
        button_clear_promoters.setText("Clear");
        button_clear_promoters.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_promotersActionPerformed(e);
            }
        });

        //---- button_clear_falses ----
        button_clear_falses.setText("Clear");
        button_clear_falses.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_falsesActionPerformed(e);
            }
        });

        //---- spinner_K ----
        // At least one fold: the data is split into K folds.
        spinner_K.setModel(new SpinnerNumberModel(5, 1, Integer.MAX_VALUE, 1));
        // The model set on the line above has a minimum of 1, so the spinner rejects zero and
        // negative fold counts. Its values are Integers, which predictSVM's cast depends on.
        spinner_K.setValue(5);

        //---- label_k_folds ----
        label_k_folds.setFont(new java.awt.Font("Tahoma", 1, 13));
        label_k_folds.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        label_k_folds.setText("K Folds");

        // GroupLayout requires every component to appear in both the horizontal and the vertical
        // group. Adding a component to only one of them makes layout fail with
        // IllegalStateException. Widths such as 252, 499 and 536 are fixed preferred sizes. The
        // slots set to Short.MAX_VALUE take up any space left over.
        GroupLayout panel_prepareLayout = new GroupLayout(panel_prepare);
        panel_prepare.setLayout(panel_prepareLayout);
        panel_prepareLayout.setHorizontalGroup(
            panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panel_prepareLayout.createSequentialGroup()
                        .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, panel_prepareLayout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel3)
                                .addGap(125, 125, 125)
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 341, GroupLayout.PREFERRED_SIZE)
                                .addGap(21, 21, 21))
                            .addGroup(panel_prepareLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panel_prepareLayout.createParallelGroup()
                                    .addGroup(panel_prepareLayout.createSequentialGroup()
                                        .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(label_promoters)
                                            .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 499, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(panel_prepareLayout.createSequentialGroup()
                                                .addComponent(button_open_genome, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
                                                .addGap(6, 6, 6)
                                                .addComponent(button_clear_genome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGap(18, 18, 18)
                                        .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(GroupLayout.Alignment.TRAILING, panel_prepareLayout.createSequentialGroup()
                                                .addComponent(button_prepare_data, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(button_clear_step1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(button_export_step1, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(panel_prepareLayout.createSequentialGroup()
                                                .addComponent(label_falses)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                            .addComponent(jScrollPane4)))
                                    .addGroup(panel_prepareLayout.createSequentialGroup()
                                        .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addGroup(panel_prepareLayout.createSequentialGroup()
                                                .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(label_genome)
                                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 499, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 536, GroupLayout.PREFERRED_SIZE)
                                                    .addGroup(panel_prepareLayout.createSequentialGroup()
                                                        .addComponent(label_step1)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(checkBox_Search_Prom)
                                                        .addGap(18, 18, 18)
                                                        .addComponent(checkBox_Search_Falses)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(label_k_folds, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(spinner_K, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))))
                                            .addGroup(panel_prepareLayout.createSequentialGroup()
                                                .addComponent(button_open_promoter, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(button_clear_promoters, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(button_open_false, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(button_clear_falses, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGap(0, 0, Short.MAX_VALUE)))))
                        .addContainerGap(43, Short.MAX_VALUE))
        );
        // Rows run from top to bottom: the headings with the search boxes and K spinner, the
        // genome and step 1 areas (at least 170 pixels), their buttons, the promoter and false
        // areas (166 pixels each), their buttons, and finally the three logo images.
        panel_prepareLayout.setVerticalGroup(
            panel_prepareLayout.createParallelGroup()
                .addGroup(panel_prepareLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label_genome)
                        .addComponent(label_step1)
                        .addComponent(checkBox_Search_Prom)
                        .addComponent(checkBox_Search_Falses)
                        .addComponent(label_k_folds)
                        .addComponent(spinner_K, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .addComponent(jScrollPane1))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(button_open_genome)
                        .addComponent(button_prepare_data)
                        .addComponent(button_export_step1)
                        .addComponent(button_clear_step1)
                        .addComponent(button_clear_genome))
                    .addGap(17, 17, 17)
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(panel_prepareLayout.createSequentialGroup()
                            .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(label_promoters)
                                .addComponent(label_falses))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))
                    .addGap(8, 8, 8)
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(button_open_promoter)
                        .addComponent(button_open_false)
                        .addComponent(button_clear_promoters)
                        .addComponent(button_clear_falses))
                    .addGroup(panel_prepareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panel_prepareLayout.createSequentialGroup()
                            .addGap(34, 34, 34)
                            .addComponent(jLabel3)
                            .addContainerGap(34, Short.MAX_VALUE))
                        .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
                        .addGroup(GroupLayout.Alignment.TRAILING, panel_prepareLayout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addGap(46, 46, 46)))
        ));
        // The first tab holds step 1. Steps 2 and 3 share the second tab, added near the end of
        // this method.
        jTabbedPane1.addTab("Data", panel_prepare);

        //======== jPanel2 ========
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        //======== panel_train ========
        panel_train.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        //---- label_step2 ----
        label_step2.setFont(new java.awt.Font("Tahoma", 1, 13));
        // Step 2 output is appended to textArea_step2. The Train button clears that area first,
        // but the Train menu item does not.
        label_step2.setText("Step 2 - Train SVM");

        //---- button_train ----
        button_train.setText("Train");
        button_train.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_trainActionPerformed(e);
            }
        });

        //======== jScrollPane6 ========
        
        //---- textArea_step2 ----
        textArea_step2.setEditable(false);
        textArea_step2.setColumns(20);
        textArea_step2.setRows(5);
        jScrollPane6.setViewportView(textArea_step2);

        //---- button_export_step2 ----
        button_export_step2.setText("Export");
        button_export_step2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_export_step2ActionPerformed(e);
            }
        });

        //---- button_clear_step2 ----
        button_clear_step2.setText("Clear");
        button_clear_step2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_step2ActionPerformed(e);
            }
        });

        // The train panel stacks its heading, the output area (fixed at 269 pixels high) and a row
        // of three buttons. The Clear button between the other two stretches to fill the row.
        GroupLayout panel_trainLayout = new GroupLayout(panel_train);
        panel_train.setLayout(panel_trainLayout);
        panel_trainLayout.setHorizontalGroup(
            panel_trainLayout.createParallelGroup()
                .addGroup(panel_trainLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel_trainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panel_trainLayout.createSequentialGroup()
                            .addComponent(label_step2)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(panel_trainLayout.createSequentialGroup()
                            .addGroup(panel_trainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane6)
                                .addGroup(panel_trainLayout.createSequentialGroup()
                                    .addComponent(button_train, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(button_clear_step2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(button_export_step2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())))
        );
        // The baseline-aligned group keeps the Train, Export and Clear buttons on one line.
        panel_trainLayout.setVerticalGroup(
            panel_trainLayout.createParallelGroup()
                .addGroup(panel_trainLayout.createSequentialGroup()
                    .addGap(22, 22, 22)
                    .addComponent(label_step2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(panel_trainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(button_train)
                        .addComponent(button_export_step2)
                        .addComponent(button_clear_step2))
                    .addContainerGap())
        );

        //======== panel_predict ========
        panel_predict.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        //---- label_step3 ----
        label_step3.setFont(new java.awt.Font("Tahoma", 1, 13));
        // Step 3 output goes to textArea_step3. Its Export button writes the text to a file whose
        // name includes the type, kernel and K.
        label_step3.setText("Step 3 - Predict Promoters");

        //---- button_predict ----
        button_predict.setText("Predict");
        button_predict.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_predictActionPerformed(e);
            }
        });

        //======== jScrollPane5 ========
        
        //---- textArea_step3 ----
        textArea_step3.setEditable(false);
        textArea_step3.setColumns(20);
        textArea_step3.setRows(5);
        jScrollPane5.setViewportView(textArea_step3);

        //---- button_export_step3 ----
        button_export_step3.setText("Export");
        button_export_step3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_export_step3ActionPerformed(e);
            }
        });

        //---- button_clear_step3 ----
        button_clear_step3.setText("Clear");
        button_clear_step3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button_clear_step3ActionPerformed(e);
            }
        });

        // Same pattern as the train panel. The Clear button sits between Predict and Export, with
        // a preferred width of 185 that can grow.
        GroupLayout panel_predictLayout = new GroupLayout(panel_predict);
        panel_predict.setLayout(panel_predictLayout);
        panel_predictLayout.setHorizontalGroup(
            panel_predictLayout.createParallelGroup()
                .addGroup(panel_predictLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel_predictLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane5)
                        .addGroup(panel_predictLayout.createSequentialGroup()
                            .addComponent(label_step3)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.TRAILING, panel_predictLayout.createSequentialGroup()
                            .addComponent(button_predict, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(button_clear_step3, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(button_export_step3, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        panel_predictLayout.setVerticalGroup(
            panel_predictLayout.createParallelGroup()
                .addGroup(panel_predictLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(label_step3)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(panel_predictLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(button_export_step3)
                        .addComponent(button_predict)
                        .addComponent(button_clear_step3))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        //======== jPanel1 ========
        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // AbsoluteLayout places each child at the (x, y, width, height) given in its
        // AbsoluteConstraints, where -1 keeps the preferred size. Moving a control means editing
        // these numbers by hand, because nothing reflows.
        jPanel1.setLayout(new AbsoluteLayout());

        //---- label_degree ----
        label_degree.setText("Degree");
        // The left column puts its controls at x=80, 130 pixels wide, beside the labels Weight
        // (y≈90), Degree (150), Coef0 (200), Prob. Est. (260) and Shrinking (300). The right
        // column puts its controls at x=310, 100 pixels wide, beside Epsilon-SVR (90), Cache size
        // (150), Epsilon (210) and nu (260).
        jPanel1.add(label_degree, new AbsoluteConstraints(10, 160, 70, -1));

        //---- label_epsilon_svr ----
        label_epsilon_svr.setText("Epsilon-SVR");
        jPanel1.add(label_epsilon_svr, new AbsoluteConstraints(220, 100, 90, -1));

        //---- label_nu ----
        label_nu.setText("nu");
        jPanel1.add(label_nu, new AbsoluteConstraints(230, 260, 70, -1));

        //---- label_coef0 ----
        label_coef0.setText("Coef0");
        jPanel1.add(label_coef0, new AbsoluteConstraints(20, 210, 50, -1));

        //---- label_cache_size ----
        label_cache_size.setText("Cache size");
        jPanel1.add(label_cache_size, new AbsoluteConstraints(220, 160, 90, -1));

        //---- label_epsilon ----
        label_epsilon.setText("Epsilon");
        jPanel1.add(label_epsilon, new AbsoluteConstraints(230, 210, 70, -1));

        //---- label_shrinking ----
        label_shrinking.setText("Shrinking");
        jPanel1.add(label_shrinking, new AbsoluteConstraints(10, 300, 80, -1));

        //---- label_prob_est ----
        label_prob_est.setText("Prob. Est.");
        jPanel1.add(label_prob_est, new AbsoluteConstraints(10, 260, 70, -1));

        //---- label_weight ----
        label_weight.setText("Weight");
        jPanel1.add(label_weight, new AbsoluteConstraints(20, 90, 49, -1));

        //---- comboBox_h ----
        comboBox_h.setModel(new DefaultComboBoxModel<>(Yes_No.values()));
        // The renderer cast to JLabel works because the default combo box renderer is a JLabel
        // subclass. A custom renderer set later would make this cast fail.
        comboBox_h.setMaximumSize(new Dimension(30, 22));
        comboBox_h.setPreferredSize(new Dimension(30, 22));
        ((JLabel)comboBox_h.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
        // comboBox_h starts at Yes. comboBox_b has no explicit selection, so it starts at
        // whichever Yes_No constant is declared first, because DefaultComboBoxModel selects its
        // first item.
        comboBox_h.setSelectedItem(Yes_No.Yes);
        jPanel1.add(comboBox_h, new AbsoluteConstraints(80, 300, 130, -1));

        //---- comboBox_b ----
        comboBox_b.setModel(new DefaultComboBoxModel<>(Yes_No.values()));
        comboBox_b.setMinimumSize(new Dimension(32, 22));
        comboBox_b.setPreferredSize(new Dimension(32, 22));
        ((JLabel)comboBox_b.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
        // comboBox_b sits beside the Prob. Est. label. Its selection goes into
        // Training_Parameters, and predictSVM also passes it on as a string.
        jPanel1.add(comboBox_b, new AbsoluteConstraints(80, 260, 130, -1));

        //---- spinner_d ----
        spinner_d.setValue(3);
        // Uses the default integer model, so the value stays an Integer (3), and String.valueOf
        // turns it into "3" for Training_Parameters.
        jPanel1.add(spinner_d, new AbsoluteConstraints(80, 150, 130, 30));

        //---- spinner_r ----
        spinner_r.setValue(0);
        // spinner_r starts at 0. Like spinner_d, it has no upper or lower bound, so any integer
        // typed in reaches Training_Parameters.
        jPanel1.add(spinner_r, new AbsoluteConstraints(80, 200, 130, 30));
        jPanel1.add(spinner_n, new AbsoluteConstraints(310, 260, 100, 30));
        jPanel1.add(spinner_p, new AbsoluteConstraints(310, 90, 100, 30));

        //---- spinner_m ----
        spinner_m.setValue(100);
        // spinner_m sits beside the Cache size label, with a default of 100. It is an integer
        // spinner with no bounds.
        jPanel1.add(spinner_m, new AbsoluteConstraints(310, 150, 100, 30));
        jPanel1.add(spinner_e, new AbsoluteConstraints(310, 210, 100, 30));

        //---- spinner_wo ----
        spinner_wo.setValue(1);
        // spinner_wo sits beside the Weight label, with a default of 1. It is the last argument
        // passed to Training_Parameters.
        jPanel1.add(spinner_wo, new AbsoluteConstraints(80, 90, 130, 30));

        //---- label_parameters ----
        label_parameters.setFont(new java.awt.Font("Tahoma", 1, 13));
        label_parameters.setText("Parameters");
        jPanel1.add(label_parameters, new AbsoluteConstraints(20, 20, -1, -1));

        //======== jPanel3 ========
        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // With a null layout, a child added here stays at size 0x0 and cannot be seen until
        // setBounds is called on it. That is why every add below is followed by a setBounds call.
        jPanel3.setLayout(null);

        //---- label_cost ----
        label_cost.setText("Cost (C)");
        jPanel3.add(label_cost);
        // The C row (y=130) and the G row (y=170) line up under the column labels Initial (x=90),
        // Final (x=190), Step (x=290) and Factor (x=370).
        label_cost.setBounds(10, 130, 66, 17);

        //---- label_gamma ----
        label_gamma.setText("Gamma (G)");
        jPanel3.add(label_gamma);
        label_gamma.setBounds(10, 170, 75, 17);

        //---- Cinitial ----
        jPanel3.add(Cinitial);
        Cinitial.setBounds(90, 130, 80, 27);

        //---- Ginitial ----
        jPanel3.add(Ginitial);
        Ginitial.setBounds(90, 170, 80, 27);

        //---- Cfinal ----
        jPanel3.add(Cfinal);
        Cfinal.setBounds(190, 130, 80, 27);

        //---- Gfinal ----
        jPanel3.add(Gfinal);
        Gfinal.setBounds(190, 170, 80, 27);

        //---- Cstep ----
        jPanel3.add(Cstep);
        Cstep.setBounds(280, 130, 63, 27);

        //---- Gstep ----
        jPanel3.add(Gstep);
        Gstep.setBounds(280, 170, 63, 27);

        //---- label_final ----
        label_final.setText("Final");
        jPanel3.add(label_final);
        label_final.setBounds(190, 100, 32, 17);

        //---- label_initial ----
        label_initial.setText("Initial");
        jPanel3.add(label_initial);
        label_initial.setBounds(90, 100, 36, 17);

        //---- label_factor ----
        label_factor.setText("Factor");
        jPanel3.add(label_factor);
        label_factor.setBounds(370, 100, 60, 17);

        //---- checkBox_Single_Value ----
        checkBox_Single_Value.setText("Single Value");
        // Ticking Single Value disables the final, step and factor controls. trainingSVM then
        // reads Cfinal's enabled state to decide whether to collapse the grid to one point.
        checkBox_Single_Value.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                checkBox_Single_ValueActionPerformed(e);
            }
        });
        jPanel3.add(checkBox_Single_Value);
        checkBox_Single_Value.setBounds(20, 210, 110, 24);

        //---- comboBox_G_Factor ----
        comboBox_G_Factor.setModel(new DefaultComboBoxModel<>(new String[] {
            "*",
            "+",
            "-",
            "/"
        }));
        // The factor choices are the four arithmetic operator strings. They start at "*", the
        // first item, and reach Parameters_C_G unchanged through a String cast, which works
        // because the model holds only Strings.
        jPanel3.add(comboBox_G_Factor);
        comboBox_G_Factor.setBounds(370, 170, 50, 27);

        //---- label_step ----
        label_step.setText("Step");
        jPanel3.add(label_step);
        label_step.setBounds(290, 100, 32, 17);

        //---- comboBox_C_Factor ----
        comboBox_C_Factor.setModel(new DefaultComboBoxModel<>(new String[] {
            "*",
            "+",
            "-",
            "/"
        }));
        jPanel3.add(comboBox_C_Factor);
        comboBox_C_Factor.setBounds(370, 130, 50, 27);

        //---- comboBox_kernel_type ----
        comboBox_kernel_type.setModel(new DefaultComboBoxModel<>(Kernel_Type.values()));
        comboBox_kernel_type.setMinimumSize(new Dimension(30, 22));
        comboBox_kernel_type.setPreferredSize(new Dimension(30, 22));
        ((JLabel)comboBox_kernel_type.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
        // The kernel starts at RBF. Its display string goes both into Training_Parameters, through
        // Kernel_Type.getValue, and into the names of exported result files.
        comboBox_kernel_type.setSelectedItem(Kernel_Type.RBF);
        jPanel3.add(comboBox_kernel_type);
        comboBox_kernel_type.setBounds(280, 40, 130, 20);

        //---- label_kernel_type ----
        label_kernel_type.setText("Kernel");
        jPanel3.add(label_kernel_type);
        label_kernel_type.setBounds(230, 40, 50, 17);

        //---- label_svm_type ----
        label_svm_type.setText("Type");
        jPanel3.add(label_svm_type);
        label_svm_type.setBounds(10, 40, 40, 17);

        //---- comboBox_svm_type ----
        comboBox_svm_type.setModel(new DefaultComboBoxModel<>(Svm_Type.values()));
        comboBox_svm_type.setMinimumSize(new Dimension(30, 22));
        comboBox_svm_type.setPreferredSize(new Dimension(30, 22));
        ((JLabel)comboBox_svm_type.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
        // The SVM type starts at C_SVC. Its listener does nothing, so changing the type has no
        // effect until Train, Predict or Export reads the combo box.
        comboBox_svm_type.setSelectedItem(Svm_Type.C_SVC);
        comboBox_svm_type.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                comboBox_svm_typeActionPerformed(e);
            }
        });
        jPanel3.add(comboBox_svm_type);
        comboBox_svm_type.setBounds(60, 40, 130, 27);

        // The LibSVM tab has two columns. The train and predict panels are on the left. The
        // absolute-layout parameter panel and the C/G grid panel are on the right, with a minimum
        // width of 431. The bottom row is fixed at 266 pixels high.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup()
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGap(28, 28, 28)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(panel_train, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panel_predict, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup()
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panel_train, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel2Layout.createParallelGroup()
                        .addComponent(panel_predict, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 266, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 45, Short.MAX_VALUE))
        );
        // The second tab holds steps 2 and 3 and every LibSVM parameter those steps read.
        jTabbedPane1.addTab("LibSVM", jPanel2);

        //======== jMenuBar1 ========
        
        //======== menu_File ========
        menu_File.setText("File");

        //---- menuItem_open_genome ----
        menuItem_open_genome.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        // Shortcuts in the File menu: Ctrl+O opens a genome, Ctrl+N prepares data, Ctrl+T trains,
        // Ctrl+P predicts and Ctrl+L runs all steps. In the About menu, Ctrl+R, Ctrl+S and Ctrl+Y
        // show the help dialogs, and Ctrl+E exits.
        menuItem_open_genome.setText("Open Genome File");
        menuItem_open_genome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_open_genomeActionPerformed(e);
            }
        });
        menu_File.add(menuItem_open_genome);

        //---- menuItem_prepare_data ----
        menuItem_prepare_data.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
        menuItem_prepare_data.setText("Prepare Data");
        menuItem_prepare_data.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_prepare_dataActionPerformed(e);
            }
        });
        menu_File.add(menuItem_prepare_data);

        //---- menuItem_train ----
        menuItem_train.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
        menuItem_train.setText("Train");
        menuItem_train.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_trainActionPerformed(e);
            }
        });
        menu_File.add(menuItem_train);

        //---- menuItem_predict ----
        menuItem_predict.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK));
        menuItem_predict.setText("Predict");
        menuItem_predict.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_predictActionPerformed(e);
            }
        });
        menu_File.add(menuItem_predict);

        //---- menuItem_all ----
        menuItem_all.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        menuItem_all.setText("ALL");
        // The ALL item runs menuItem_allActionPerformed, which calls the genome, prepare, train
        // and predict steps one after another.
        menuItem_all.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_allActionPerformed(e);
            }
        });
        menu_File.add(menuItem_all);

        jMenuBar1.add(menu_File);

        //======== menu_About ========
        menu_About.setText("About");

        //---- menuItem_about_promoter ----
        menuItem_about_promoter.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK));
        menuItem_about_promoter.setText("Promoter Regions");
        menuItem_about_promoter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_about_promoterActionPerformed(e);
            }
        });
        menu_About.add(menuItem_about_promoter);

        //---- menuItem_about_SVM ----
        menuItem_about_SVM.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        menuItem_about_SVM.setText("Support Vector Machines (SVM)");
        menuItem_about_SVM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_about_SVMActionPerformed(e);
            }
        });
        menu_About.add(menuItem_about_SVM);

        //---- menuItem_about_sigma ----
        menuItem_about_sigma.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
        menuItem_about_sigma.setText("Sigma Factors");
        menuItem_about_sigma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_about_sigmaActionPerformed(e);
            }
        });
        menu_About.add(menuItem_about_sigma);

        //---- menuItem_exit ----
        menuItem_exit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        menuItem_exit.setText("Exit");
        menuItem_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                menuItem_exitActionPerformed(e);
            }
        });
        // Exit is placed in the About menu. Choosing it is the only path that closes the shared
        // log before the JVM stops.
        menu_About.add(menuItem_exit);

        jMenuBar1.add(menu_About);

        setJMenuBar(jMenuBar1);

        // The content pane holds only the tabbed pane, stretched in both directions. Because the
        // frame cannot be resized, the size that pack() computes from the tabs' preferred sizes is
        // final.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(jTabbedPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(jTabbedPane1)
        );
        // pack() sizes the frame to its preferred size. The constructor reads that size straight
        // afterwards to centre the window.
        pack();
    }//GEN-END:initComponents

    /**
     * Closes the shared log and then ends the JVM. Closing the window from its title bar ends
     * through EXIT_ON_CLOSE instead, and that path does not call closeOutputFile.
     */
    private void menuItem_exitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_exitActionPerformed
        log.closeOutputFile();
        System.exit(0);
    }//GEN-LAST:event_menuItem_exitActionPerformed

    /**
     * The genome area is cleared before the dialog opens. If no file ends up loaded, the area
     * stays empty and prepareData reports that data must be loaded first.
     */
    private void button_open_genomeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_open_genomeActionPerformed
        textArea_Step1_Load_Data.setText("");
        selectFileGenome();
    }//GEN-LAST:event_button_open_genomeActionPerformed

    /**
     * The button clears the previous step 2 output before training. The Train menu item calls
     * trainingSVM without clearing, so new output is appended after the old output.
     */
    private void button_trainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_trainActionPerformed
        textArea_step2.setText("");
        trainingSVM();
    }//GEN-LAST:event_button_trainActionPerformed

    /**
     * Collects the LibSVM settings and the C/gamma grid from the controls and starts a Train task
     * that reports into textArea_step2. Old result files are deleted first. The
     * Training_Parameters and Parameters_C_G objects are built fresh from the controls on every
     * call, so what the task receives is whatever the controls show at that moment.
     */
    void trainingSVM()
    {
        // The results folder is emptied before every run, so results from an earlier run are gone
        // even if this run later fails.
        String RESULTS = ".\\_Data\\Output\\Results\\";
        if (Folders.isLinux()) RESULTS = ".//_Data//Output//Results//";
        Folders.deleteOldFiles(RESULTS);
        trained = true;
        // Arguments follow the order Training_Parameters expects: type, kernel, then spinners d,
        // r, n, p, m and e, then combos h and b, and spinner_wo last. With the defaults, the
        // spinner values arrive as "3", "0", "0.5", "0.1", "100", "0.001" and "1". The combo boxes
        // go through Svm_Type, Kernel_Type and Yes_No getValue on their display strings.
        Training_Parameters param = new Training_Parameters(
            Svm_Type.getValue(String.valueOf(comboBox_svm_type.getSelectedItem())),
            Kernel_Type.getValue(String.valueOf(comboBox_kernel_type.getSelectedItem())),
            String.valueOf(spinner_d.getModel().getValue()),
            String.valueOf(spinner_r.getModel().getValue()),
            String.valueOf(spinner_n.getModel().getValue()),
            String.valueOf(spinner_p.getModel().getValue()),
            String.valueOf(spinner_m.getModel().getValue()),
            String.valueOf(spinner_e.getModel().getValue()),
            Yes_No.getValue(String.valueOf(comboBox_h.getSelectedItem())),
            Yes_No.getValue(String.valueOf(comboBox_b.getSelectedItem())),
            String.valueOf(spinner_wo.getModel().getValue())
        );
        // Cfinal is disabled exactly when Single Value is ticked, so the grid collapses to one
        // point. For example, Cinitial "1.0" becomes Cfinal "1.0", and Ginitial is copied to
        // Gfinal the same way. The copied values stay in the fields after the box is unticked.
        if (!Cfinal.isEnabled())
        {
            Cfinal.setText(Cinitial.getText());
            Gfinal.setText(Ginitial.getText());
        }
        // The six bounds are passed as raw text, with no parsing or checks here, so any text in
        // the fields reaches Parameters_C_G unchanged.
        Parameters_C_G param_c_g = new Parameters_C_G(Cinitial.getText(), Cfinal.getText(), Cstep.getText(), 
                Ginitial.getText(), Gfinal.getText(), Gstep.getText(), (String)comboBox_C_Factor.getSelectedItem(), 
                (String)comboBox_G_Factor.getSelectedItem());
        // Shows a first line in the output area before the task starts, so some feedback appears
        // even before the progress monitor opens.
        textArea_step2.append("\nCreating test cases...");
        // Each run gets its own ProgressMonitor with a range of 0 to 100. Train receives the
        // frame, that monitor, both parameter objects and the output area it writes to.
        new Progress_Bar(new Train (this, new javax.swing.ProgressMonitor(this, null, "", 0, 100), param, 
                textArea_step2, param_c_g));
    }
    
    /**
     * Unlike the Predict button, this menu item does not clear textArea_step3, so new prediction
     * output follows the old output.
     */
    private void menuItem_predictActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_predictActionPerformed
        predictSVM();
    }//GEN-LAST:event_menuItem_predictActionPerformed

    /**
     * Unlike the Train button, this menu item leaves the previous step 2 output in place.
     */
    private void menuItem_trainActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_trainActionPerformed
        trainingSVM();
    }//GEN-LAST:event_menuItem_trainActionPerformed

    /**
     * Behaves exactly like the Open Genome button: the genome area is cleared, then the selection
     * dialog opens.
     */
    private void menuItem_open_genomeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_open_genomeActionPerformed
        textArea_Step1_Load_Data.setText("");
        selectFileGenome();
    }//GEN-LAST:event_menuItem_open_genomeActionPerformed

    private void menuItem_prepare_dataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_prepare_dataActionPerformed
        prepareData();
    }//GEN-LAST:event_menuItem_prepare_dataActionPerformed

    /**
     * Starts the Prepare_Data task only if input text is present. The genome area must be
     * non-empty. The promoter and false areas may be empty only while their search checkbox is
     * ticked. For example, with a genome loaded, an empty promoter area and the promoter box
     * unticked, the second clause is true and the error dialog appears. Ticking the box lets
     * preparation go ahead.
     */
    private void prepareData()
    {
        if (textArea_Step1_Load_Data.getText().isEmpty() || 
            (textArea_Promoters.getText().isEmpty() && !checkBox_Search_Prom.isSelected()) ||
            (textArea_Falses.getText().isEmpty() && !checkBox_Search_Falses.isSelected()))
        {
            ErrorMsg.show(this, "Data must be loaded before preparing to LibSVM format.");
        } else {
                // The models folder is emptied before new folds are prepared, so any model files
                // written earlier are deleted every time this step starts.
                String MODELS = ".\\_Data\\Output\\Models\\";
                if (Folders.isLinux()) MODELS = ".//_Data//Output//Models//";
                Folders.deleteOldFiles(MODELS);
                // K is passed as text, for example "5". The two checkbox states are read at call
                // time and passed as booleans, in promoter-then-false order.
                new Progress_Bar(new Prepare_Data(String.valueOf(spinner_K.getModel().getValue()), textArea_step1, 
                        new ProgressMonitor(this, null, "", 0, 100), this, 
                        checkBox_Search_Prom.isSelected(), checkBox_Search_Falses.isSelected()));
        }
    }
    /**
     * Clears the old prediction output before predictSVM starts a new task.
     */
    private void button_predictActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_predictActionPerformed
        textArea_step3.setText("");
        predictSVM();
    }//GEN-LAST:event_button_predictActionPerformed

    private void comboBox_svm_typeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBox_svm_typeActionPerformed
        
    }//GEN-LAST:event_comboBox_svm_typeActionPerformed

    /**
     * Shows fixed explanatory text in an information dialog. Nothing is read from the controls or
     * written to the log.
     */
    private void menuItem_about_SVMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_about_SVMActionPerformed
        JOptionPane.showMessageDialog(this, 
                "In machine learning, SVMs are supervised learning models with associated \n"
                + "learning algorithms that analyze data and recognize patterns, used for \n"
                + "classification and regression analysis. Given a set of training examples, \n"
                + "each marked for belonging to one of two categories, an SVM training algorithm \n"
                + "builds a model that assigns new examples into one category or the other, \n"
                + "making it a non-probabilistic binary linear classifier. \n\n"
                + "An SVM model is a representation of the examples as points in space, mapped so \n"
                + "that the examples of the separate categories are divided by a clear gap that is \n"
                + "as wide as possible. New examples are then mapped into that same space and \n"
                + "predicted to belong to a category based on which side of the gap they fall on.\n\n"
                + "For SVM in this software, were used LibSVM (http://www.csie.ntu.edu.tw/~cjlin/libsvm/).", 
                "About Support Vector Machines (SVM)", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_menuItem_about_SVMActionPerformed

    /**
     * Shows fixed help text. It tells users to put a promoters text file, one promoter per line,
     * under the _Data\Input folder.
     */
    private void menuItem_about_promoterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_about_promoterActionPerformed
        JOptionPane.showMessageDialog(this, 
                "Promoters of prokaryotic organisms have similar elements as the eukaryotic \n"
                + "promoters although there are a few basic differences. Prokaryotic promoters \n"
                + "contain at least three conserved features defining the region where the RNA \n"
                + "polymerase binds:\n\n"
                + " - the start point, defined as +1;\n\n"
                + " - the TATA box is located at -10 position to the start point;\n"
                + "   in contrast to the -35 bp in eukaryotic promoters; and\n\n"
                + " - the TTGACA sequence, also called the -35 sequence, \n"
                + "   located around 35 bp upstream of the start point. \n\n"
                + " If you already have the promoters, create a text file called promoters in\n"
                + " folder \\_Data\\Input\\ with one promoter in each line.", 
                "About Promoter Regions", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_menuItem_about_promoterActionPerformed

    /**
     * Same path as the Prepare Data menu item: both call prepareData, which performs the input
     * checks.
     */
    private void button_prepare_dataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_prepare_dataActionPerformed
        prepareData();
    }//GEN-LAST:event_button_prepare_dataActionPerformed

    /**
     * The step tag chooses the folder and the file name in exportResultToFile. Any tag other than
     * "_Step1" or "_Step2" is written to the Step3 folder.
     */
    private void button_export_step3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_export_step3ActionPerformed
        exportResultToFile("_Step3", textArea_step3, "Step 3 Results exported to file");
    }//GEN-LAST:event_button_export_step3ActionPerformed

    /**
     * Issues the four steps in this order. This method waits for none of them itself. Any waiting
     * comes from the Select_File dialog and the Progress_Bar tasks, and prepareData's guard runs
     * as soon as selectFileGenome returns.
     */
    private void menuItem_allActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_allActionPerformed
        textArea_Step1_Load_Data.setText("");
        selectFileGenome();
        prepareData();
        trainingSVM();
        predictSVM();
    }//GEN-LAST:event_menuItem_allActionPerformed

    /**
     * Step 2 exports use a file name that includes the current type, kernel and K. Changing the
     * controls between Train and Export therefore labels the file with the new values.
     */
    private void button_export_step2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_export_step2ActionPerformed
        exportResultToFile("_Step2", textArea_step2, "Step 2 Results exported to file");
    }//GEN-LAST:event_button_export_step2ActionPerformed

    /**
     * Toggles six controls together. Cinitial and Ginitial always stay enabled, since they hold
     * the single value. trainingSVM treats Cfinal's enabled state as the single-value flag, so
     * keep these six in step.
     */
    private void checkBox_Single_ValueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBox_Single_ValueActionPerformed
        Cfinal.setEnabled(!checkBox_Single_Value.isSelected());
        Gfinal.setEnabled(!checkBox_Single_Value.isSelected());
        Cstep.setEnabled(!checkBox_Single_Value.isSelected());
        Gstep.setEnabled(!checkBox_Single_Value.isSelected());
        comboBox_C_Factor.setEnabled(!checkBox_Single_Value.isSelected());
        comboBox_G_Factor.setEnabled(!checkBox_Single_Value.isSelected());
    }//GEN-LAST:event_checkBox_Single_ValueActionPerformed

    /**
     * Step 1 always exports to the same file name, so repeated exports go to one file, adding the
     * text after a leading newline.
     */
    private void button_export_step1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_export_step1ActionPerformed
        exportResultToFile("_Step1", textArea_step1, "Step 1 Results exported to file");
    }//GEN-LAST:event_button_export_step1ActionPerformed

    private void checkBox_Search_PromActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBox_Search_PromActionPerformed
    }//GEN-LAST:event_checkBox_Search_PromActionPerformed

    private void checkBox_Search_FalsesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBox_Search_FalsesActionPerformed
    }//GEN-LAST:event_checkBox_Search_FalsesActionPerformed

    /**
     * Clears the area, opens the dialog, then marks that a promoter file was chosen, whether or
     * not the user actually picked one.
     */
    private void button_open_promoterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_open_promoterActionPerformed
        textArea_Promoters.setText("");
        selectFilePromoter();
        proms_selected = true;
    }//GEN-LAST:event_button_open_promoterActionPerformed

    /**
     * Same sequence as the promoter button, using the false-file dialog and flag.
     */
    private void button_open_falseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_open_falseActionPerformed
        textArea_Falses.setText("");
        selectFileFalse();
        falses_selected = true;
    }//GEN-LAST:event_button_open_falseActionPerformed

    /**
     * Fixed help text. It says where sigma factor files go (_Data\Input\Sigmas\) and shows one
     * example line in the expected format.
     */
    private void menuItem_about_sigmaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuItem_about_sigmaActionPerformed
        JOptionPane.showMessageDialog(this, 
                " A sigma factor (σ factor) is a protein needed only for initiation of RNA synthesis. It is a bacterial\n" 
                + " transcription initiation factor that enables specific binding of RNA polymerase to gene promoters. \n "
                + "The specific sigma factor used to initiate transcription of a given gene will vary, depending on \n"
                + " the gene and on the environmental signals needed to initiate transcription of that gene. \n\n" 
                + " If you want to search for promoters in a bacteria that not Bacillus Subtilis, place the factors\n"
                + " in folder \\_Data\\Input\\Sigmas\\ using the format below: \n\n"
                + " abnA abnA 2950133..2950187 -48:+7 CTATTTTTTTGTCTGTACAAATTACAGCATAGTGACTACAATAAAGGGGATACCG"     
               ,"About Sigma Factors", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_menuItem_about_sigmaActionPerformed

    /**
     * Clears only the displayed text. Files already written by Export or by the training task are
     * left as they are.
     */
    private void button_clear_step2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_step2ActionPerformed
        textArea_step2.setText("");
    }//GEN-LAST:event_button_clear_step2ActionPerformed

    private void button_clear_step3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_step3ActionPerformed
        textArea_step3.setText("");
    }//GEN-LAST:event_button_clear_step3ActionPerformed

    /**
     * Clearing the step 1 area has no effect on the prepared data files on disk.
     */
    private void button_clear_step1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_step1ActionPerformed
       textArea_step1.setText("");
    }//GEN-LAST:event_button_clear_step1ActionPerformed

    /**
     * Clears only the display. The genome field and getGenomeFile keep their value, but
     * prepareData checks the area and will now refuse to run.
     */
    private void button_clear_genomeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_genomeActionPerformed
        textArea_Step1_Load_Data.setText("");
    }//GEN-LAST:event_button_clear_genomeActionPerformed

    /**
     * After this, prepareData accepts the empty promoter area only if the promoter search box is
     * ticked.
     */
    private void button_clear_promotersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_promotersActionPerformed
        textArea_Promoters.setText("");
    }//GEN-LAST:event_button_clear_promotersActionPerformed

    private void button_clear_falsesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_button_clear_falsesActionPerformed
        textArea_Falses.setText("");
    }//GEN-LAST:event_button_clear_falsesActionPerformed
    
    /**
     * Picks a file by step tag, appends the area's text and confirms with a dialog. For "_Step2"
     * with the type shown as C_SVC, the kernel as RBF and K 5, the Windows path is
     * .\_Data\Output\Statistics\Step2\Results_Step2_Type_C_SVC_Kernel_RBF_K_5.txt. JOptionPane
     * throws HeadlessException when there is no display.
     */
    private void exportResultToFile(String step, javax.swing.JTextArea textArea, String info) throws HeadlessException 
    {
        String STEP1 = ".\\_Data\\Output\\Statistics\\Step1\\";
        String STEP2 = ".\\_Data\\Output\\Statistics\\Step2\\";
        String STEP3 = ".\\_Data\\Output\\Statistics\\Step3\\";
        if (Folders.isLinux()) 
        {
            STEP1 = ".//_Data//Output//Statistics//Step1//";
            STEP2 = ".//_Data//Output//Statistics//Step2//";
            STEP3 = ".//_Data//Output//Statistics//Step3//";
        }
        TextFile t;
        // Only the tags "_Step1" and "_Step2" are tested. Every other tag, including "_Step3",
        // falls through to the last branch.
        if (step.equals("_Step1")) t = new TextFile(STEP1 + "Results" + step + ".txt");
        else if (step.equals("_Step2")) t = new TextFile(STEP2 + "Results" + step + "_Type_" + String.valueOf(comboBox_svm_type.getSelectedItem()) + 
            "_Kernel_" + String.valueOf(comboBox_kernel_type.getSelectedItem()) + "_K_" + String.valueOf(spinner_K.getModel().getValue()) + ".txt");
        else t = new TextFile(STEP3 + "Results" + step + "_Type_" + String.valueOf(comboBox_svm_type.getSelectedItem()) + 
            "_Kernel_" + String.valueOf(comboBox_kernel_type.getSelectedItem()) + "_K_" + String.valueOf(spinner_K.getModel().getValue()) + ".txt");
        // The file is opened, written and closed within this call, so each export gets a fresh
        // handle and leaves no file open afterwards.
        t.openFile();
        t.write("\n" + textArea.getText(), true);
        t.closeOutputFile();
        JOptionPane.showMessageDialog(this, info, "Info", JOptionPane.INFORMATION_MESSAGE); 
    }
    
    /**
     * The string "Genome" is also one of the case labels in loadFile's switch. Changing one
     * without the other sends the file to the wrong reader.
     */
    private void selectFileGenome()
    {
        Select_File janelaArquivo = new Select_File(this, "Genome");
        janelaArquivo.setVisible(true);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) 
    {
        // Tries to switch to the Nimbus look and feel by its name. If Nimbus is not installed, the
        // loop ends without a change and the default look stays.
        try 
        {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException |
                javax.swing.UnsupportedLookAndFeelException ex) {
            // A look-and-feel error is printed but does not stop the program; the frame still
            // opens with the default look.
            ex.printStackTrace();
            // No frame has opened the log yet at this point.
            if (log != null) log.write("\n" + ex.getMessage(), true);
        }

        // The frame is created and shown on the event dispatch thread, as Swing requires. main
        // itself returns immediately.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Main().setVisible(true);
            }
        });
    }
                
    /**
     * Package-private entry point that takes a file and its type string. It checks, in order, that
     * the file exists, can be read and can be opened, and shows a matching error on the first
     * check that fails. It then starts the reader task for that type. type must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    void loadFile (TextFile arq, String type) 
    {
        if (arq != null) 
        {
            if (arq.canReadFile()) 
            {
                if (arq.openFile()) 
                {
                    // "Genome" and "Promoter" each have a case of their own. Any other string,
                    // including "False", goes to the false-file reader.
                    switch (type) {
                        case "Genome":
                        new Progress_Bar(
                            new Read_Genome_File(arq, textArea_Step1_Load_Data, new javax.swing.ProgressMonitor(
                                        this, null, "", 0, 100), this
                            ));
                        break;
                        case "Promoter":
                        new Progress_Bar(
                            new Read_Promoter_File(arq, textArea_Promoters, new javax.swing.ProgressMonitor(
                                        this, null, "", 0, 100), this
                            ));
                        break;
                        default:
                        new Progress_Bar(
                            new Read_False_File(arq, textArea_Falses, new javax.swing.ProgressMonitor(
                                        this, null, "", 0, 100), this
                            ));
                    }
                    // Runs only after a reader task has been started. None of the three error
                    // paths calls it.
                    setEnabled(true);
                } else ErrorMsg.show(this, "It wasn't able to open file.");
            } else {
                // The file exists but canReadFile returned false, so no reader task is started.
                ErrorMsg.show(this, "You don't have the permission to read the file.");
            } 
        } else ErrorMsg.show(this, "File does not exist.");
    }
    
    /**
     * Starts a Predict task with the current selections. The cast to Integer holds because
     * spinner_K's model was built from int values, so getValue returns an Integer. The type,
     * kernel and comboBox_b choices are passed as their display strings, not converted through
     * getValue as trainingSVM does.
     */
    private void predictSVM()
    {
        new Progress_Bar(new Predict(
                String.valueOf(comboBox_b.getSelectedItem()), 
                textArea_step3, this, new javax.swing.ProgressMonitor(this, null, "", 0, 100), 
                String.valueOf(comboBox_svm_type.getSelectedItem()), 
                String.valueOf(comboBox_kernel_type.getSelectedItem()),
                (Integer)spinner_K.getValue()
        ));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField Cfinal;
    /**
     * The six C/G fields hold the grid bounds as free text. Whether Cfinal is enabled also serves
     * as the single-value flag that trainingSVM reads.
     */
    private javax.swing.JTextField Cinitial;
    private javax.swing.JTextField Cstep;
    private javax.swing.JTextField Gfinal;
    private javax.swing.JTextField Ginitial;
    private javax.swing.JTextField Gstep;
    private javax.swing.JButton button_clear_falses;
    private javax.swing.JButton button_clear_genome;
    private javax.swing.JButton button_clear_promoters;
    private javax.swing.JButton button_clear_step1;
    private javax.swing.JButton button_clear_step2;
    private javax.swing.JButton button_clear_step3;
    private javax.swing.JButton button_export_step1;
    private javax.swing.JButton button_export_step2;
    private javax.swing.JButton button_export_step3;
    private javax.swing.JButton button_open_false;
    private javax.swing.JButton button_open_genome;
    private javax.swing.JButton button_open_promoter;
    private javax.swing.JButton button_predict;
    private javax.swing.JButton button_prepare_data;
    private javax.swing.JButton button_train;
    private javax.swing.JCheckBox checkBox_Search_Falses;
    private javax.swing.JCheckBox checkBox_Search_Prom;
    private javax.swing.JCheckBox checkBox_Single_Value;
    /**
     * These combo boxes are declared with the raw JComboBox type. Their selections are read
     * through getSelectedItem and converted with String.valueOf or a String cast.
     */
    private javax.swing.JComboBox comboBox_C_Factor;
    private javax.swing.JComboBox comboBox_G_Factor;
    private javax.swing.JComboBox comboBox_b;
    private javax.swing.JComboBox comboBox_h;
    private javax.swing.JComboBox comboBox_kernel_type;
    private javax.swing.JComboBox comboBox_svm_type;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem menuItem_all;
    private javax.swing.JMenuItem menuItem_about_sigma;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel label_cache_size;
    private javax.swing.JLabel label_coef0;
    private javax.swing.JLabel label_cost;
    private javax.swing.JLabel label_degree;
    private javax.swing.JLabel label_epsilon;
    private javax.swing.JLabel label_epsilon_svr;
    private javax.swing.JLabel label_final;
    private javax.swing.JLabel label_gamma;
    private javax.swing.JLabel label_initial;
    private javax.swing.JLabel label_k_folds;
    private javax.swing.JLabel label_kernel_type;
    private javax.swing.JLabel label_nu;
    private javax.swing.JLabel label_prob_est;
    private javax.swing.JLabel label_shrinking;
    private javax.swing.JLabel label_factor;
    private javax.swing.JLabel label_genome;
    private javax.swing.JLabel label_step2;
    private javax.swing.JLabel label_step3;
    private javax.swing.JLabel label_parameters;
    private javax.swing.JLabel label_step;
    private javax.swing.JLabel label_promoters;
    private javax.swing.JLabel label_falses;
    private javax.swing.JLabel label_step1;
    private javax.swing.JLabel label_svm_type;
    private javax.swing.JLabel label_weight;
    private javax.swing.JMenuItem menuItem_about_SVM;
    private javax.swing.JMenuItem menuItem_about_promoter;
    private javax.swing.JMenuItem menuItem_exit;
    private javax.swing.JMenuItem menuItem_prepare_data;
    private javax.swing.JMenuItem menuItem_open_genome;
    private javax.swing.JMenuItem menuItem_predict;
    private javax.swing.JMenuItem menuItem_train;
    private javax.swing.JMenu menu_About;
    private javax.swing.JMenu menu_File;
    private javax.swing.JPanel panel_predict;
    private javax.swing.JPanel panel_prepare;
    private javax.swing.JPanel panel_train;
    /**
     * The fold count is used in three places: as text in prepareData, as an Integer in predictSVM,
     * and in the file names written by the step 2 and step 3 exports.
     */
    private javax.swing.JSpinner spinner_K;
    private javax.swing.JSpinner spinner_d;
    private javax.swing.JSpinner spinner_e;
    private javax.swing.JSpinner spinner_m;
    private javax.swing.JSpinner spinner_n;
    private javax.swing.JSpinner spinner_p;
    private javax.swing.JSpinner spinner_r;
    private javax.swing.JSpinner spinner_wo;
    private javax.swing.JTextArea textArea_Falses;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea textArea_Promoters;    
    /**
     * Holds the genome text shown to the user. prepareData checks whether it is empty to decide
     * whether genome data is loaded.
     */
    private javax.swing.JTextArea textArea_Step1_Load_Data;
    private javax.swing.JTextArea textArea_step1;
    private javax.swing.JTextArea textArea_step2;
    private javax.swing.JTextArea textArea_step3;
    
    /**
     * Unlike the other setters, this one updates no component; it only stores the value for
     * getFastaInfo.
     */
    public void setFastaInfo(String fastaInfo) 
    {
        this.fastaInfo = fastaInfo;
    }
    public String getFastaInfo() 
    {
        return this.fastaInfo;
    }

    /**
     * Stores the genome text and shows it. Once it is non-empty, the area passes prepareData's
     * genome check.
     */
    public void setGenomeFile(String text) {
        this.genome = text;
        textArea_Step1_Load_Data.setText(genome);
    }

    public String getGenomeFile() {
        return this.genome;
    }
   
    /**
     * Passes "Promoter", one of loadFile's case labels, to the dialog.
     */
    private void selectFilePromoter()
    {
        Select_File janelaArquivo = new Select_File(this, "Promoter");
        janelaArquivo.setVisible(true);
    }
    
    /**
     * Passes "False". loadFile has no case label for it, so it reaches the false-file reader
     * through the default branch.
     */
    private void selectFileFalse()
    {
        Select_File janelaArquivo = new Select_File(this, "False");
        janelaArquivo.setVisible(true);
    }

}
