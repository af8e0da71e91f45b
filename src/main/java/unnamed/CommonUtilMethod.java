package unnamed;

public class CommonUtilMethod {
}
