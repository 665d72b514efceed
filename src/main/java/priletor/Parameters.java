/*
 * Abstract holder for the code lists used in validation, one public array per list. AllowCharge,
 * for instance, checks currencies against _ISO4217, indicators against _logic and reason codes
 * against _UNCL5189 or _UNCL7161.
 */
package priletor;

public abstract class Parameters {
    
    public static final String DECLARATION_name= "FACT1";    
    public int _indexOfPair;

    public String[] _ISO4217;
    public String[] _untdID1001;
    public Long[] _untdID2005;
    public String[] _MIMEMediaType;
    public String[] _UNCL4461;
    public String[] _CEFEAS;
    public String[] _ISO6523;
    public String[] _logic;
    public String[] _ISO3166_1;
    public String[] _UNTDID1153;
    public String[] _id;
    public String[] _unitCode;
    public String[] _listID;
    public String[] _boolean;
    public String[] _untdID7143;
    public String[] _UNCL5189;
    public String[] _UNCL7161;
    public String[] _CEFVATEX;
}
