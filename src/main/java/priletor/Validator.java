/*
 * Entry point for this declaration. The constructor registers the name and the date/version table
 * with ValidatorRoot. main parses one XML file, passing the same path plus .txt as the second
 * file, prints the returned code and then calls getInfo.
 */
package priletor;

import dec.ValidatorRoot;

public class Validator extends ValidatorRoot
{

    public static final String DECLARATION_name = "fact1";
    private static final String[] _dateVersionTable = {"2021-01 J1.0.6 0 0 2021-12-15"};
    
    public Validator() {
        initialize(DECLARATION_name, _dateVersionTable);
    }
    
    //Terminal test method
    public static void main(String[] argv) {
        Validator vld = new Validator();
        String file=argv.length>0 ? argv[0] : "E:\\aDeclaratii\\Fact1\\factura2.xml";
        int i=vld.parseDocument(file, file+".txt", 2021, 9, "L");
        System.out.println("rezultat:"+i);
        vld.getInfo();
    }

   
	
}
