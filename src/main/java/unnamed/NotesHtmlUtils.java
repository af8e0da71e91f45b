package unnamed;

public class NotesHtmlUtils {
}
