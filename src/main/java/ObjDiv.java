/*
 * Builds an object holding an item array, a text string, an integer and a float, writes those four
 * values in order to backUp.tmp, then reopens the file and reads objects back until the stream
 * ends, printing each object's class and the totals. The file name and the grab and leid counters
 * are shared by the two methods, and demoGrab must run before demoLect because reading needs the
 * file it writes.
 */
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class ObjDiv implements Serializable {

    /**
     * Written first, so its class must also be Serializable or writeObject throws.
     */
    private ArrItems arrItems;
    private String cadena = "Lo que es verdad a la luz de la lampara...";
    private Integer entero;
    private Float decimal;
    // Utilidades
    private int grab = 0;
    private int leid = 0;

    public ObjDiv(int tam, char tipo) {
        arrItems = new ArrItems(tam, tipo);
        entero = new Integer(10);
        decimal = new Float(10.55);
    }


    public void demoGrab() throws IOException {
        FileOutputStream arch = new FileOutputStream("backUp.tmp");
        ObjectOutputStream objOut = new ObjectOutputStream(arch);
        // Reset here so the count reflects only this run; if a write throws, the stream is still
        // closed but the summary line is skipped.
        grab = 0;
        if (objOut != null) {
            try {
                objOut.writeObject(arrItems);
                grab++;
                objOut.writeObject(cadena);
                grab++;
                objOut.writeObject(entero);
                grab++;
                objOut.writeObject(decimal);
                grab++;
            } finally {
                objOut.close();
            }
            System.out.println("Objetos grabados: " + grab + " en backUp.tmp");
        } else {
            System.out.println("Objeto objOut no instanciado (???)");
        }
    }

    public void demoLect() throws IOException {
        FileInputStream arch = new FileInputStream("backUp.tmp");
        ObjectInputStream objIn = new ObjectInputStream(arch);
        leid = 0;
        if (objIn != null) {
            try {
                Object obj;
                System.out.println("Objetos leidos");
                // Se lee hasta que el fin de archivo lance EOFException
                while (true) {
                    obj = objIn.readObject();
                    // Incremented only after a successful read, so after the four writes the EOF
                    // branch prints 4.
                    leid++;
                    System.out.println("El objeto leido # "
                            + leid + " es de " + obj.getClass());
                }
            } catch (EOFException eot) {
                System.out.println("Hemos leido " + leid + " objetos");
            } catch (ClassNotFoundException nfe) {
                // A missing class stops the loop early, leaving leid at the number of objects read
                // before it.
                System.out.println("Class Not FoundException ");
            } finally {
                objIn.close();
                System.out.println("Demo finished !!! ");
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // The values 10 and 'R' go straight to the ArrItems constructor.
        ObjDiv div = new ObjDiv(10, 'R');
        div.demoGrab();
        div.demoLect();
    }

}
