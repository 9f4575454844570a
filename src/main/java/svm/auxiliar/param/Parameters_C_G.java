/*
 * Holds, as unparsed strings, a start, an end and a step for each of the two parameters C and G,
 * plus one factor string for each. Values pass only through getters and setters, with no parsing
 * or range checks, so callers must convert and validate the strings themselves.
 */
package svm.auxiliar.param;

/**
 * Essa classe serve para armazenar os valores necessários utilizados nos parâmetros C e G.
 */
public class Parameters_C_G {

    private String cfactor;
    private String gfactor;

    private String Cinitial;
    private String Cfinal;
    private String Cstep;

    private String Ginitial;
    private String Gfinal;
    private String Gstep;

    /**
     * Arguments come in this order: the C range, then the G range, then cfactor and gfactor.
     * Because every argument is a String, a swapped position compiles without error and stores the
     * value in the wrong field.
     */
    public Parameters_C_G(String Cinitial, String Cfinal, String Cstep, String Ginitial, String Gfinal, 
    		String Gstep, String cfactor, String gfactor) {
        this.Cinitial = Cinitial;
        this.Cfinal = Cfinal;
        this.Cstep = Cstep;

        this.Ginitial = Ginitial;
        this.Gfinal = Gfinal;
        this.Gstep = Gstep;
        
        this.cfactor = cfactor;
        this.gfactor = gfactor;
    }
    
    /**
     * Sets only the two initial values, so the final, step and factor fields stay null until their
     * setters are called.
     */
    public Parameters_C_G (String Cinitial, String Ginitial) {
    	this.Cinitial = Cinitial;
        this.Ginitial = Ginitial;
    }

    public String getCinitial() {
        return Cinitial;
    }

    public void setCinitial(String Cinitial) {
        this.Cinitial = Cinitial;
    }

    public String getCfinal() {
        return Cfinal;
    }

    public void setCfinal(String Cfinal) {
        this.Cfinal = Cfinal;
    }

    public String getCstep() {
        return Cstep;
    }

    public void setCstep(String Cstep) {
        this.Cstep = Cstep;
    }

    public String getGinitial() {
        return Ginitial;
    }

    public void setGinitial(String Ginitial) {
        this.Ginitial = Ginitial;
    }

    public String getGfinal() {
        return Gfinal;
    }

    public void setGfinal(String Gfinal) {
        this.Gfinal = Gfinal;
    }

    public String getGstep() {
        return Gstep;
    }

    public void setGstep(String Gstep) {
        this.Gstep = Gstep;
    }

	public String getGFactor() {
		return gfactor;
	}

	public void setGFactor(String factor) {
		this.gfactor = factor;
	}
	
	public String getCFactor() {
		return cfactor;
	}

	public void setCFactor(String factor) {
		this.cfactor = factor;
	}
}
