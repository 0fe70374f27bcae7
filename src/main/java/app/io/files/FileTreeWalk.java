package app.io.files;

import runtime.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.AbstractIterator;
import kotlin.sequences.Sequence;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Sequence of the files under a root file, walked depth-first.
 */
public final class FileTreeWalk implements Sequence<File> {

  public final File root;
  public final int direction;
  public final int maxDepth;

  /**
   * Creates a FileTreeWalk.
   */
  public FileTreeWalk(File start) {
    // Every instance gets direction 2; directoryNode decides which node order that value selects.
    Intrinsics.checkNotNullParameter("direction", 2);
    this.root = start;
    this.direction = 2;
    this.maxDepth = Integer.MAX_VALUE;
  }

  @Override
  public Iterator<File> iterator() {
    return new WalkIterator();
  }

  /**
   * Returns its argument so it can sit inside a super(...) call, where no other statement may come
   * first.
   */
  private static File requireParameter(String name, File value) {
    Intrinsics.checkNotNullParameter(name, value);
    return value;
  }

  /**
   * Abstract tree node to be an element of the walking stack.
   */
  public static abstract class WalkNode {

    public final File root;

    public WalkNode(File root) {
      Intrinsics.checkNotNullParameter("root", root);
      this.root = root;
    }

    /**
     * Returns the next file of this node, or {@code null} when the node is done.
     */
    public abstract File next();
  }

  /**
   * Abstract node representing a directory in the file system.
   */
  public static abstract class DirectoryNode extends WalkNode {

    public DirectoryNode(File rootDir) {
      super(requireParameter("rootDir", rootDir));
    }

  }

  /**
   * Walks the file tree iteratively (depth-first) with a stack of nodes.
   */
  public final class WalkIterator extends AbstractIterator<File> {

    // Stack of nodes to be visited
    public final ArrayDeque<WalkNode> stack = new ArrayDeque<>();

    /**
     * A root that doesn't exist gives an empty sequence, and a plain file yields only itself.
     */
    public WalkIterator() {
      // Add a node for the root element depending on what it is - directory or file
      if (root.isDirectory()) {
        stack.push(directoryNode(root));
      } else if (root.isFile()) {
        stack.push(new FileNode(root));
      } else {
        // root is neither directory nor file, so we end immediately
        done();
      }
    }

    /**
     * Returns {@link BottomUpDirectoryNode} or {@link TopDownDirectoryNode}
     * depending on {@code direction} value
     */
    public final DirectoryNode directoryNode(File root) {
      // Any mapping other than 0 or 1 throws, so a new direction needs a node type here.
      switch (direction - 1) {
      case 1:
        return new BottomUpDirectoryNode(root);
      case 0:
        return new TopDownDirectoryNode(root);
      }
      throw new NoWhenBranchMatchedException();
    }

    /**
     * Asks the top node for its next file. A directory below the root gets a node of its own, which
     * gives the files under it; an exhausted node is dropped and its parent asked again.
     */
    @Override
    protected void computeNext() {
      while (!stack.isEmpty()) {
        final WalkNode node = stack.peek();
        final File file = node.next();
        if (file == null) {
          stack.pop();
        } else if (file.equals(node.root) || !file.isDirectory() || stack.size() >= maxDepth) {
          setNext(file);
          return;
        } else {
          stack.push(directoryNode(file));
        }
      }
      done();
    }

    /**
     * Node representing a file (not a directory) in the file system.
     * Walking a {@code FileNode} means returning the corresponding {@code rootFile} exactly one time.
     */
    public final class FileNode extends WalkNode {

      public boolean visited;

      public FileNode(File rootFile) {
        super(requireParameter("rootFile", rootFile));
      }

      @Override
      public File next() {
        // Don't visit twice
        if (visited) {
          return null;
        } else {
          visited = true;
          return root;
        }
      }
    }

    /**
     * Node representing a directory when walking top-down.
     * It returns itself first, then its files one by one,
     * and when all files have been visited, {@code null} is returned.
     *
     * @see DirectoryNode
     */
    public final class TopDownDirectoryNode extends DirectoryNode {

      public boolean visited;
      public File[] children;
      public int index;

      public TopDownDirectoryNode(File file) {
        super(file);
      }

      @Override
      public File next() {
        // Visit rootDir first
        if (!visited) {
          visited = true;
          return root;
        }

        // Then visit all files
        if (children != null && index >= children.length) {
          // All files visited
          return null;
        } else if (children == null) {
          // First time we are at this point
          children = root.listFiles();
          // A null from listFiles, such as for an unreadable directory, and an empty listing both
          // end the node. The directory itself has already been returned. A null listing stays
          // null, so a later call lists again.
          if (children == null || children.length == 0) {
            // No files under the directory
            return null;
          }
        }

        // Proceed to the next file
        return children[index++];
      }
    }

    /**
     * Node representing a directory when walking bottom-up.
     * It visits its files one by one before returning itself,
     * and when all files have been visited, {@code null} is returned.
     *
     * @see DirectoryNode
     */
    public final class BottomUpDirectoryNode extends DirectoryNode {

      public boolean visited;
      public File[] children;
      public int index;
      public boolean listFailed;

      public BottomUpDirectoryNode(File file) {
        super(file);
      }

      @Override
      public File next() {
        // listFailed stops a failed listing from being retried. The directory is still returned,
        // after zero children.
        if (!listFailed && children == null) {
          children = root.listFiles();
          if (children == null) {
            listFailed = true;
          }
        }
        // Bottom-up order for a directory d with files a and b is a, b, d.
        if (children != null && index < children.length) {
          // First visit all files
          return children[index++];
        } else if (!visited) {
          // Then visit rootDir
          visited = true;
          return root;
        } else {
          // All files (if any) and the directory itself have been visited
          return null;
        }
      }
    }
  }

}
