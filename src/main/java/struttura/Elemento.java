package struttura;

/**
 * One gap in the text of a cloze: its range, weight, type, up to five answers and the view's
 * highlight tag.
 */
public class Elemento {

    public static final int MULTICHOICE = 0;
    public static final int SHORTANSWER = 1;
    private int position;
    private int length;
    /**
     * Stays 0 until it is set; gaps read from a file get 1 when their code gives no weight.
     */
    private int weigth;
    private int type = SHORTANSWER;
    /**
     * Five slots. A null slot is an empty one and is left out of the conversion.
     */
    private Answer[] answer = new Answer[5];
    /**
     * The view's highlight tag; it is only stored here.
     */
    private Object hilight;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLunghezza() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWeigth() {
        return weigth;
    }

    public void setWeigth(int weigth) {
        this.weigth = weigth;
    }

    /**
     * Takes 0 for multiple choice and 1 for short answer.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns "MULTICHOICE" or "SHORTANSWER", as written in the embedded-answers code.
     */
    public String getType() {
        // Any value other than MULTICHOICE reads as SHORTANSWER.
        return type == MULTICHOICE ? "MULTICHOICE" : "SHORTANSWER";
    }

    public Answer[] getAnswer() {
        return answer;
    }

    public void setAnswer(Answer[] answer) {
        this.answer = answer;
    }

    public Object getHilight() {
        return hilight;
    }

    public void setHilight(Object hilight) {
        this.hilight = hilight;
    }
}
