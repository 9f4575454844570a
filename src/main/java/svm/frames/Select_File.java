/*
 * Shows a file chooser in its own window and passes the chosen path, wrapped in a TextFile, to the
 * Main window's loadFile together with the type string given at construction. The type picks the
 * chooser filter: exactly "Genome" selects the FASTA filter, and any other value selects the text
 * filter. Any chooser action closes the window before the file is passed on, and a missing
 * selection is reported through ErrorMsg instead of being loaded.
 */
package svm.frames;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import svm.auxiliar.ErrorMsg;
import svm.auxiliar.file.Fasta_Filter;
import svm.auxiliar.file.TextFile;
import svm.auxiliar.file.Text_Filter;

/**
 * Janela para selecionar um arquivo: define qual tipo de arquivo será aceito
 * (FASTA para genoma, texto para os demais) e avisa se nenhum arquivo foi selecionado.
 */
public class Select_File extends JFrame {
	
	Main window;
    String type_file;
	
    /**
     * Construtor.
     */
    public Select_File(Main window, String t) {
    	
        // Must run first, because it creates the chooser configured below and packs the frame, so
        // the size used for centring is already known.
        initComponents();
        type_file = t;
        this.jFileChooser.setDragEnabled(false);
        this.jFileChooser.setCurrentDirectory(new File(".\\"));
        
        if (type_file.equals("Genome"))	this.jFileChooser.setFileFilter(new Fasta_Filter());
        else 							this.jFileChooser.setFileFilter(new Text_Filter());
        
        this.setTitle("Select FASTA file");
        // Replaces the EXIT_ON_CLOSE set in initComponents, so closing this window leaves the rest
        // of the application running.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.window = window;
        
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the packed frame; for example, a 1920x1080 screen and a 600x400 frame give the
        // location 660, 340.
        this.setLocation(dim.width/2 - this.getSize().width/2, dim.height/2 - this.getSize().height/2);
        ImageIcon icon = new ImageIcon("icone.jpg");
        this.setIconImage(icon.getImage()); 
    }

    /**
     * Creates the form components.
     */
    private void initComponents() {

        jFileChooser = new JFileChooser();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jFileChooser.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jFileChooserActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jFileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jFileChooser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Runs for both approve and cancel. When nothing was chosen, getSelectedFile returns null, and
     * the resulting NullPointerException becomes the error message instead of a load.
     */
    private void jFileChooserActionPerformed(ActionEvent evt) {
    	
        this.dispose();
        
        try {
        	window.loadFile(new TextFile (jFileChooser.getSelectedFile().getAbsolutePath()), type_file);
        }
        catch (NullPointerException e) {
        	ErrorMsg.show(window, "File not selected!");
        }
    }

    private JFileChooser jFileChooser;

}
