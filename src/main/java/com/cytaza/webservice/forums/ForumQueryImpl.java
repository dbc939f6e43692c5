/*
 * Serves forum data over Hessian by reading forums, threads and messages through ForumFactory with
 * the authToken field. The constructor sets that token anonymously, and every method uses it.
 * Forum lookups scan all forums under the root category, and each forum message is copied into a
 * JiveForumMessage by getJiveForumMessage. The three search methods build the same query, keep
 * results whose relevance passes a percentage threshold, and differ in capping and per-thread
 * filtering. Exceptions are printed and swallowed, so callers get whatever was collected before
 * the failure.
 */
package com.cytaza.webservice.forums;

import com.caucho.hessian.server.HessianServlet;
import com.cytaza.base.AuthFactory;
import com.cytaza.base.AuthToken;
import com.cytaza.forum.Forum;
import com.cytaza.forum.ForumFactory;
import com.cytaza.forum.ForumMessage;
import com.cytaza.forum.ForumMessageNotFoundException;
import com.cytaza.forum.ForumThread;
import com.cytaza.forum.ForumThreadNotFoundException;
import com.cytaza.forum.Query;
import com.cytaza.forum.QueryResult;
import com.cytaza.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ForumQueryImpl extends HessianServlet implements ForumQuery {
    /**
     * Shared by all calls on this servlet instance; it stays null if the anonymous token cannot be
     * obtained in the constructor.
     */
    private AuthToken authToken = null;

    public ForumQueryImpl() {
        loginAnonymously();
    }

    /**
     * Returns true exactly when AuthFactory.getAuthToken throws nothing and false on any
     * exception; the obtained token is not assigned to authToken.
     */
    public boolean login(String username, String password) {
        try {
            AuthFactory.getAuthToken(username, password);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * On failure authToken keeps its previous value, which is null when called from the
     * constructor.
     */
    public void loginAnonymously() {
        try {
            authToken = AuthFactory.getAnonymousAuthToken();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies name, ID, creation date, description and message count of every forum in the
     * recursive walk; if an exception occurs midway, the forums copied so far are still returned.
     */
    public JiveForum[] getForums() {
        List<JiveForum> forumList = new ArrayList<JiveForum>();
        try {
        	Iterator forums = ForumFactory.getInstance(authToken).getRootForumCategory().getRecursiveForums();

            while (forums.hasNext()) {
            	Forum forum = (Forum)forums.next();
                JiveForum jiveForum = new JiveForum();

                jiveForum.setName(forum.getName());
                jiveForum.setId(forum.getID());
                jiveForum.setCreationDate(forum.getCreationDate());
                jiveForum.setDescription(forum.getDescription());
                jiveForum.setMessageCount(forum.getMessageCount());

                forumList.add(jiveForum);
            }
        }
        catch (Exception e) {
            e.printStackTrace();    
        }
        
        return forumList.toArray(new JiveForum[forumList.size()]);
    }

    /**
     * An unknown forum ID yields an empty array; the caller's forum ID is stored in each message
     * rather than read from the message.
     */
    public JiveForumMessage[] getForumMessages(long forumRowID) {
    	List<JiveForumMessage> messages = new ArrayList<JiveForumMessage>();
        Forum f = getForumByID(forumRowID);
        if (f != null) {
        	Iterator msgs = f.getMessages();
        	while(msgs.hasNext()) {
        		messages.add(getJiveForumMessage((ForumMessage)msgs.next(), forumRowID));
        	}
        }
        
        return messages.toArray(new JiveForumMessage[messages.size()]);
    }

    public String getForumBody(JiveForumMessage msg) 
    {
        // msg must be non-null, and its forum, thread and message IDs must all resolve for a body
        // to be returned.
        Forum f = getForumByID(msg.getForumID());
        if (f == null) {
        	return "";
        }
        try {
			return f.getThread(msg.getThreadID()).getMessage(msg.getMessageID()).getBody();
		} catch (ForumMessageNotFoundException e) {
			e.printStackTrace();
		} catch (ForumThreadNotFoundException e) {
			e.printStackTrace();
		}
		
		// Empty string means the forum, thread or message was not found.
		return "";
    }

    /**
     * An unknown forum gives an empty array, but an unknown thread in a known forum gives null.
     */
    public JiveForumMessage[] getForumMessagesByThread(long forumRowID, long threadID) {
    	List<JiveForumMessage> messages = new ArrayList<JiveForumMessage>();
        Forum f = getForumByID(forumRowID);
        if (f != null) {
        	ForumThread thread = null;
			try {
				thread = f.getThread(threadID);
			} catch (ForumThreadNotFoundException e) {
				e.printStackTrace();
			}
			if (thread == null) {
				return null;
			}
			
        	Iterator msgs = thread.getMessages();
        	while(msgs.hasNext()) {
        		messages.add(getJiveForumMessage((ForumMessage)msgs.next(), forumRowID));
        	}
        }
        
        return messages.toArray(new JiveForumMessage[messages.size()]);
    }
    
    /**
     * Example: relevance 0.756 becomes 75, which passes a minimumRelevance of 75 but not 76.
     */
    public JiveForumMessage[] searchForumWithLimit(String queryString, int minimumRelevance, int pageSize) {
    	List<JiveForumMessage> list = new ArrayList<JiveForumMessage>();
        try {
        	Query query = ForumFactory.getInstance(authToken).createQuery();
        	query.setQueryString(queryString);
        	query.setSortField(0);

        	Iterator results = query.getResults();
        	while(results.hasNext()) {
        		QueryResult result = (QueryResult)results.next();
        		int relevance = (int)(result.getRelevance() * 100);
        		if (relevance >= minimumRelevance) {
	        		JiveForumMessage msg = getJiveForumMessage(result.getMessage(), result.getForumID());
	        		msg.setRelevance(result.getRelevance());
	        		list.add(msg);
        		}
        		
        		// The check runs after every result, including rejected ones, so a pageSize of 0
        		// or less returns at most one message.
        		if (list.size() >= pageSize) {
        			break;
        		}
        	}
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return list.toArray(new JiveForumMessage[list.size()]);
    }

    public String getMy(String first, String last) {
    	return first + last;
    }
    
    /**
     * Same filtering as searchForumWithLimit with no cap, so every query result is read.
     */
    public JiveForumMessage[] searchForum(String queryString, int minimumRelevance) {
        List<JiveForumMessage> list = new ArrayList<JiveForumMessage>();
        
        try {
        	Query query = ForumFactory.getInstance(authToken).createQuery();
        	query.setQueryString(queryString);
        	query.setSortField(0);
        	
        	Iterator results = query.getResults();
        	
        	while(results.hasNext()) {
        		QueryResult result = (QueryResult)results.next();

        		
        		int relevance = (int)(result.getRelevance() * 100);
        		if (relevance >= minimumRelevance) {
	        		JiveForumMessage msg = getJiveForumMessage(result.getMessage(), result.getForumID());
	        		msg.setRelevance(result.getRelevance());
	        		list.add(msg);
        		}
        	}
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return list.toArray(new JiveForumMessage[list.size()]);
    }
    
    /**
     * Returns at most one message per matching thread, always the thread's root message, and keeps
     * it only if that root was created within the last daysBack days or has no creation date.
     */
    public JiveForumMessage[] searchForumByDate(String queryString, int minimumRelevance, int pageSize, int daysBack) {
    	List<JiveForumMessage> list = new ArrayList<JiveForumMessage>();
        // Keys are thread IDs in decimal string form.
        Set<String> usedThreadIDs = new HashSet<String>();
        try {
        	Query query = ForumFactory.getInstance(authToken).createQuery();
        	query.setQueryString(queryString);
        	query.setSortField(0);
        	
        	Iterator results = query.getResults();
        	
        	while(results.hasNext()) {
        		QueryResult result = (QueryResult)results.next();
        		
        		int relevance = (int)(result.getRelevance() * 100);
        		if (relevance >= minimumRelevance) {
	        		ForumThread fThread = result.getMessage().getForumThread();

	        		long threadID = fThread.getID();
	        		// Only return one message per thread and skip threads without messages.
					if (usedThreadIDs.contains(Long.toString(threadID)) || fThread.getMessageCount() == 0) {
						continue;
					}

					ForumMessage rootMsg = fThread.getRootMessage();
					// The thread is marked used before the date check, so a thread whose root
					// falls outside the window is skipped on later hits too.
					usedThreadIDs.add(Long.toString(threadID));
					Date cd = rootMsg.getCreationDate();
					
					if (cd != null) {
	        			Calendar cal = Calendar.getInstance();
	        			cal.setTime(new Date());
	        			// Example: daysBack 7 sets the cutoff to exactly seven days before now at
	        			// the current time of day; a root created at the cutoff is kept because
	        			// the comparison is inclusive.
	        			cal.add(Calendar.DAY_OF_MONTH, -daysBack);
		        		Date windowDate = cal.getTime();
		        		
		        		if (cd.getTime() >= windowDate.getTime()) {
		        			// within date window, add
			        		JiveForumMessage msg = getJiveForumMessage(rootMsg, result.getForumID());
			        		msg.setRelevance(result.getRelevance());
			        		list.add(msg);
		        		}
					}
					else {
						JiveForumMessage msg = getJiveForumMessage(rootMsg, result.getForumID());
		        		msg.setRelevance(result.getRelevance());
		        		list.add(msg);
					}
        		}
        		// Skipped threads reach continue and bypass this check, which is harmless because
        		// the list did not grow.
        		if (list.size() >= pageSize) {
        			break;
        		}
        	}
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return list.toArray(new JiveForumMessage[list.size()]);
    }    

    /**
     * Linear scan over all forums on every call; returns null when no forum matches or when the
     * walk throws.
     */
    private Forum getForumByID(long forumID) {
            try {
            	Iterator forums = ForumFactory.getInstance(authToken).getRootForumCategory().getRecursiveForums();

                while (forums.hasNext()) {
                	Forum forum = (Forum)forums.next();
                    if (forum.getID() == forumID) {
                    	return forum;
                    }
                }
                
            }
            catch (Exception e) {
                e.printStackTrace();    
            }
        return null;
    }

    /**
     * Relevance is left unset here, and the search methods set it afterwards. Tags are stripped
     * from the unfiltered subject, and the creator is "Anonymous" for anonymous messages,
     * otherwise the author's username.
     */
    private JiveForumMessage getJiveForumMessage(ForumMessage msg, long forumRowID) {
		JiveForumMessage fMsg = new JiveForumMessage();

		fMsg.setThreadID(msg.getForumThread().getID());
		fMsg.setForumID(forumRowID);
		fMsg.setMessageID(msg.getID());
		fMsg.setSubject(StringUtils.stripTags(msg.getUnfilteredSubject()));
		fMsg.setCreationDate(msg.getCreationDate());

        String creator = "Anonymous";
		if (!msg.isAnonymous()) {
			creator = msg.getUser().getUsername();
		}
		
		fMsg.setCreator(creator);
		
		return fMsg;
    }
}
