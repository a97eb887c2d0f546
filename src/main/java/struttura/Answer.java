package struttura;

/**
 * One answer of a gap: its text and its grade (100 correct, 0 wrong).
 */
public class Answer {

    private String frase;
    /**
     * Only 100 is written as correct ("=") in the conversion; every other value counts as wrong.
     */
    private int grado;

    public String getFrase() {
        return frase;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public int getGrado() {
        return grado;
    }

    public void setGrado(int grado) {
        this.grado = grado;
    }
}
