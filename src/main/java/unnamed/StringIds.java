package unnamed;

public class StringIds {
}
