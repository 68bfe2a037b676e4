package unnamed;

/**
 * First names for new characters. MARRIED_FIRST is the male list and SINGLE_FIRST the female one,
 * under the names some of the rules use.
 */
public class Config {
    public String[] maleNames = {"James", "John", "Robert", "Michael", "William", "David", "Richard", "Thomas",
            "Daniel", "Mark", "Paul", "Steven", "Andrew", "Kevin", "Brian", "George"};
    public String[] femaleNames = {"Mary", "Patricia", "Jennifer", "Linda", "Elizabeth", "Barbara", "Susan", "Jessica",
            "Sarah", "Karen", "Nancy", "Lisa", "Betty", "Sandra", "Ashley", "Emily"};
    public String[] MARRIED_FIRST = maleNames;
    public String[] SINGLE_FIRST = femaleNames;
}
