/*
 * Tests ObjDiv by capturing what it prints to System.out and checking that text. One test runs
 * main and expects four objects written to and read back from backUp.tmp. Another runs two
 * write-and-read rounds on one instance and checks that the counts do not add up to 8. A third
 * plants a corrupted backUp.tmp and checks both the printed error and that the file is no longer
 * held open.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;

public class ObjDivTest {

    interface Paso {
        void correr() throws Exception;
    }

    /**
     * The finally block restores the real System.out even when the step throws, so a failing test
     * does not swallow the output of later tests.
     */
    private static String salidaDe(Paso paso) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida));
        try {
            paso.correr();
        } finally {
            System.setOut(original);
        }
        return salida.toString();
    }

    @Test
    public void grabaYLeeLosCuatroObjetos() throws Exception {
        String texto = salidaDe(() -> ObjDiv.main(new String[0]));
        // Passing the captured text as the message shows the whole output when the assertion
        // fails.
        assertTrue(texto, texto.contains("Objetos grabados: 4 en backUp.tmp"));
        assertTrue(texto, texto.contains("# 1 es de class ArrItems")
                && texto.contains("# 2 es de class java.lang.String")
                && texto.contains("# 3 es de class java.lang.Integer")
                && texto.contains("# 4 es de class java.lang.Float"));
        assertTrue(texto, texto.contains("Hemos leido 4 objetos"));
    }

    @Test
    public void cadaLlamadaCuentaSoloSusObjetos() throws Exception {
        ObjDiv div = new ObjDiv(3, 'A');
        String texto = salidaDe(() -> {
            div.demoGrab();
            div.demoLect();
            div.demoGrab();
            div.demoLect();
        });
        assertFalse(texto, texto.contains("Objetos grabados: 8") || texto.contains("Hemos leido 8"));
    }

    @Test
    public void claseDesconocidaCierraElArchivo() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrItems(3, 'A'));
        out.close();
        // ISO-8859-1 maps each byte to one char and back unchanged, so editing the text alters
        // only the bytes of the class name.
        String datos = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        File archivo = new File("backUp.tmp");
        // The new name has the same length as the old, so the stored name length still matches,
        // but no class by that name exists when reading.
        Files.write(archivo.toPath(), datos.replace("ArrItems", "ArrItemZ")
                .getBytes(StandardCharsets.ISO_8859_1));
        String texto = salidaDe(() -> new ObjDiv(3, 'A').demoLect());
        assertTrue(texto, texto.contains("Class Not FoundException"));
        // On Linux each entry here is a link to a file this process has open. Its canonical path
        // matching backUp.tmp would mean the reader left the file open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(archivo.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

}
