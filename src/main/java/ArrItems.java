/*
 * Builds a serializable int array of the given size, filled ascending, descending or randomly
 * depending on a type letter.
 */
import java.io.Serializable;
import java.util.Random;

class ArrItems implements Serializable {

    private int[] items;

    public ArrItems(int tam, char tipo) {
        items = new int[tam];
        Random azar = new Random();
        for (int i = 0; i < tam; i++) {
            if (tipo == 'A') {
                items[i] = i;
            } else if (tipo == 'D') {
                items[i] = tam - 1 - i;
            } else {
                // Any letter besides 'A' or 'D' gives random values from 0 to tam-1, repeats
                // allowed.
                items[i] = azar.nextInt(tam);
            }
        }
    }

}
