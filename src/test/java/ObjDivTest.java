import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ObjDivTest {

    @Test
    public void grabaYLeeLosCuatroObjetos() throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida));
        try {
            ObjDiv.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        String texto = salida.toString();
        assertTrue(texto, texto.contains("Objetos grabados: 4 en backUp.tmp"));
        assertTrue(texto, texto.contains("# 1 es de class ArrItems")
                && texto.contains("# 2 es de class java.lang.String")
                && texto.contains("# 3 es de class java.lang.Integer")
                && texto.contains("# 4 es de class java.lang.Float"));
        assertTrue(texto, texto.contains("Hemos leido 4 objetos"));
    }

}
